/*
 * Groups the player screen's orientation listener, controller and player as public fields; nothing
 * shown here fills them.
 */
package bridazo.screen.mirroring.smart.view.tv.cast.ui.view;

import android.view.OrientationEventListener;

import com.tv.cast.playerlibrary.player.PerfectVideoPlayer;

/**
 * The player screen's orientation listener and what it acts on.
 */
public class OrientationState {
    public OrientationEventListener orientationListener;
    public PlayerController controller;
    public PerfectVideoPlayer player;
}
