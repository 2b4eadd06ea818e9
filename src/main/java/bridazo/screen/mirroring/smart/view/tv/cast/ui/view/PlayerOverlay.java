/*
 * Base of a player's controller view: the player attaches itself through setPlayer when it is set
 * as controller, then reports every state change through onPlayStateChanged.
 */
package bridazo.screen.mirroring.smart.view.tv.cast.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.tv.cast.playerlibrary.player.PerfectVideoPlayer;

/**
 * The controller that a PerfectVideoPlayer shows over its video and tells of each state change.
 */
public abstract class PlayerOverlay extends FrameLayout {
    /**
     * Null until setPlayer; subclasses read it in their click and state handlers.
     */
    public PerfectVideoPlayer player;

    public PlayerOverlay(Context context) {
        super(context);
    }

    public void setPlayer(PerfectVideoPlayer player) {
        this.player = player;
    }

    public abstract void onPlayStateChanged(int state);

    /**
     * Back to how it looks before anything plays.
     */
    public abstract void reset();
}
