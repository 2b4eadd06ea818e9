/*
 * Checks the video player screen under Robolectric, where ShadowMediaPlayer plays whatever sources
 * a test registers. play() registers two one-minute videos, opens the screen at the given
 * position, hands the player a surface and runs the main looper, so each test starts with playback
 * already running. The first test follows pause and resume through the activity lifecycle and the
 * play button. The second opens a second player and checks that it replaces the first and that the
 * first saved where it stopped, then checks rotation into full screen and back, and release on
 * destroy.
 */
package bridazo.screen.mirroring.smart.view.tv.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;

import com.tv.cast.playerlibrary.player.PerfectVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;

import bridazo.screen.mirroring.smart.view.tv.cast.ui.activity.PlayVideoActivity;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.PlayerHolder;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.VideoItem;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.VideoUtils;

@RunWith(RobolectricTestRunner.class)
public class PlayVideoActivityTest {
    @Test
    public void playsTheChosenVideoAndPausesWithTheScreenAndTheButton() {
        ActivityController<PlayVideoActivity> controller = play(1);
        PlayVideoActivity activity = controller.get();
        // Position 1 of the list v0, v1 picks the second video, so its path and title are loaded.
        assertEquals("/v/v1.mp4", activity.player.url);
        assertEquals("v1", activity.controller.titleView.getText().toString());
        assertTrue(activity.player.isPlaying());

        // Driving the lifecycle through the controller lets the screen's own pause and resume
        // handling act on the player.
        controller.pause();
        assertTrue(activity.player.isPaused());
        controller.resume();
        assertTrue(activity.player.isPlaying());
        // The button toggles: the first click pauses a playing video, the second starts it again.
        activity.controller.playButton.performClick();
        assertTrue(activity.player.isPaused());
        activity.controller.playButton.performClick();
        assertTrue(activity.player.isPlaying());
    }

    @Test
    public void aNewPlayerReplacesTheOldOneTurnsWithThePhoneAndIsReleasedOnDestroy() {
        PerfectVideoPlayer first = play(0).get().player;
        // Moves the shadow clock 3 seconds ahead, so the shadow player reports about 3000 ms
        // played when the second screen replaces this one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ActivityController<PlayVideoActivity> controller = play(1);
        PlayVideoActivity activity = controller.get();
        // The holder points at the newest player, and the first player is released: state 0 and no
        // media player left.
        assertSame(activity.player, PlayerHolder.instance.currentPlayer);
        assertEquals(0, first.currentState);
        assertNull(first.mediaPlayer);
        // The position is stored under the first video's path and must be within 100 ms of 3000.
        assertEquals(3000, VideoUtils.getSavedPlayPosition(activity, "/v/v0.mp4"), 100);

        PerfectVideoPlayer player = activity.player;
        // At 90 degrees the player goes full screen, and its container moves into the window's
        // content view; at 0 degrees the container moves back into the player.
        activity.orientationState.orientationListener.onOrientationChanged(90);
        assertTrue(player.isFullScreen());
        assertSame(activity.findViewById(android.R.id.content), player.container.getParent());
        activity.orientationState.orientationListener.onOrientationChanged(0);
        assertFalse(player.isFullScreen());
        assertSame(player, player.container.getParent());

        // Destroy drops the activity's reference and releases the player, as replacement did for
        // the first one.
        controller.destroy();
        assertNull(activity.player);
        assertNull(player.mediaPlayer);
        assertEquals(0, player.currentState);
    }

    /**
     * Opens the player on the video at position of two, and gives its texture a surface as the
     * host does.
     */
    private static ActivityController<PlayVideoActivity> play(int position) {
        // Every path gets 60000 ms and no preparation delay, whatever each VideoItem says. The
        // shadow player only knows sources registered in this way.
        ArrayList<VideoItem> videos = VideoScreensTest.videos(2);
        for (VideoItem video : videos) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.path), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class)
                .putExtra("INTENT_LIST", videos).putExtra("INTENT_POSITION", position);
        ActivityController<PlayVideoActivity> controller = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup();
        // The test gives the surface itself. The idle() call after it runs the work the player
        // posted, so play() returns with the video playing, as the first test asserts.
        controller.get().player.onSurfaceTextureAvailable(new SurfaceTexture(false), 640, 360);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }
}
