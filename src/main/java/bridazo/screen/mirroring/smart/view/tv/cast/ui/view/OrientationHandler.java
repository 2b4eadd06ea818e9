/*
 * Watches the sensor angle and switches the player and the activity between portrait and
 * full-screen landscape. Angles near 90 or 270 degrees enter full screen, and angles near 0 leave
 * it. The bands in between change nothing, so small wobbles at a boundary do not flip the screen
 * back and forth.
 */
package bridazo.screen.mirroring.smart.view.tv.cast.ui.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.tv.cast.playerlibrary.player.PerfectVideoPlayer;

import bridazo.screen.mirroring.smart.view.tv.cast.ui.activity.PlayVideoActivity;

/**
 * Turns the player screen with the phone: landscape enters full screen, portrait leaves it.
 */
public class OrientationHandler extends OrientationEventListener {
    public OrientationState state;
    public PerfectVideoPlayer player;
    public PlayVideoActivity activity;

    public OrientationHandler(OrientationState state, Context context, int rate, PerfectVideoPlayer player, PlayVideoActivity activity) {
        super(context, rate);
        this.state = state;
        this.player = player;
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // The angle is how far the phone turned clockwise, -1 when it lies flat.
        if ((orientation > 60 && orientation < 120) || (orientation > 240 && orientation < 300)) {
            // Acts only on a change of mode, because the listener fires on every small movement.
            if (!player.isFullScreen()) {
                // Near 90 (under 180) the activity gets reverse landscape, and near 270 it gets
                // landscape.
                activity.setRequestedOrientation(orientation < 180
                        ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                player.enterFullScreen();
            }
        } else if ((orientation >= 0 && orientation < 30) || orientation > 330) {
            // The angles 0 to 29 and 331 to 359 count as upright, and -1 (lying flat) falls
            // through both branches.
            if (player.isFullScreen()) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                player.exitFullScreen();
            }
        }
    }
}
