/*
 * Plays one video from a list passed in the starting intent, using a PerfectVideoPlayer with a
 * PlayerController overlay and an orientation listener. init reads the list and start index, wires
 * up the controller and calls playCurrent. playCurrent sets the source and title and, if the
 * player is idle, makes it the single player registered in the process-wide PlayerHolder. Before
 * that it saves the replaced player's position and releases it, then prepares audio focus, the
 * MediaPlayer and the texture view. onPause and onResume pause and restart playback around
 * backgrounding through resumeOnForeground, and onDestroy unhooks the listener, the holder entry,
 * the player and the controller's queued messages.
 */
package bridazo.screen.mirroring.smart.view.tv.cast.ui.activity;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tv.cast.playerlibrary.player.PerfectVideoPlayer;

import java.util.ArrayList;

import bridazo.screen.mirroring.smart.view.tv.cast.R;
import bridazo.screen.mirroring.smart.view.tv.cast.common.BaseActivity;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.Analytics;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.OrientationHandler;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.OrientationState;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.PlayerController;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.PlayerHolder;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.PlayerOverlay;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.VideoItem;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.VideoTextureView;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.VideoUtils;

public class PlayVideoActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_play_video;
    }

    public PerfectVideoPlayer player;
    public PlayerController controller;
    /**
     * Shared with OrientationHandler, which is given this object after changeOrientation stores
     * the controller and player in it.
     */
    public OrientationState orientationState;
    /**
     * Replaced in init by the intent's list, and indexed by currentPosition.
     */
    public ArrayList<VideoItem> videoList = new ArrayList<>();
    /**
     * Index of the playing video in videoList, 0 when the intent carries none. It has to be a
     * valid index, because playCurrent reads videoList.get(currentPosition) directly.
     */
    public int currentPosition;
    /**
     * Set only when onPause paused active playback. This lets onResume restart playback the
     * activity itself paused and leave a pause made any other way alone.
     */
    public boolean resumeOnForeground;

    @Override
    public void init() {
        Analytics.logEvent("v_player_vertical_display");
        orientationState = new OrientationState();
        // VideoDetailsListActivity sends the list under this key, with its ad item already
        // removed, together with INTENT_POSITION as an index into that list.
        videoList = (ArrayList<VideoItem>) getIntent().getSerializableExtra("INTENT_LIST");
        currentPosition = getIntent().getIntExtra("INTENT_POSITION", 0);
        player = findViewById(R.id.video_player);
        player.continueFromLastPosition = false;
        // The empty anonymous Callback adds no handling of its own.
        controller = new PlayerController(this, new PlayerController.Callback() {});
        player.setController(controller);
        // The source is set before the orientation listener is attached, so OrientationState
        // receives a player that already has its video.
        playCurrent();
        changeOrientation();
    }

    /**
     * Stores the controller and player in orientationState and attaches an OrientationHandler,
     * enabled at once, for this activity. Calling it again disables and drops the old listener
     * before creating the new one, so two are never enabled together.
     */
    private void changeOrientation() {
        // drop any previous listener before attaching a fresh one
        OrientationEventListener listener = orientationState.orientationListener;
        if (listener != null) {
            listener.disable();
            orientationState.orientationListener = null;
        }
        if (orientationState.orientationListener == null) {
            orientationState.controller = controller;
            orientationState.player = player;
            orientationState.orientationListener = new OrientationHandler(orientationState, this, 5, player, this);
            orientationState.orientationListener.enable();
        }
    }

    /**
     * Loads the item at currentPosition into the player and shows its title. Outside STATE_IDLE
     * only the source and title change. From idle it also takes over the shared holder and makes
     * sure the playback resources exist.
     */
    public final void playCurrent() {
        player.setDataSource(videoList.get(currentPosition).path);
        controller.setTitle(videoList.get(currentPosition).title);
        // start only from the idle state
        if (player.currentState == PerfectVideoPlayer.STATE_IDLE) {
            PlayerHolder holder;
            // The holder is created lazily under a lock on its class, so two threads calling here
            // at once share one instance.
            synchronized (PlayerHolder.class) {
                if (PlayerHolder.instance == null) {
                    PlayerHolder.instance = new PlayerHolder();
                }
                holder = PlayerHolder.instance;
            }
            // The holder tracks one active player at a time. A different registered player is
            // stopped, restored to normal mode and released before this one takes its place.
            PerfectVideoPlayer previous = holder.currentPlayer;
            // When this player is already registered, the release block is skipped and only the
            // resources below are checked.
            if (previous != player) {
                if (previous != null) {
                    // remember where the replaced player stopped, then release it
                    if (previous.isPlaying() || previous.isBufferingPlaying() || previous.isBufferingPaused() || previous.isPaused()) {
                        VideoUtils.savePlayPosition(previous.context, previous.url, previous.getCurrentPosition());
                    } else if (previous.isCompleted()) {
                        // A completed video stores 0 rather than its end position.
                        VideoUtils.savePlayPosition(previous.context, previous.url, 0L);
                    }
                    if (previous.isFullScreen()) {
                        previous.exitFullScreen();
                    }
                    // In tiny-window mode, the container sits in the activity's content view. It is
                    // moved back into the player at MATCH_PARENT size.
                    if (previous.isTinyWindow() && previous.currentMode == PerfectVideoPlayer.MODE_TINY_WINDOW) {
                        ((ViewGroup) VideoUtils.findActivity(previous.context).findViewById(android.R.id.content)).removeView(previous.container);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        previous.addView(previous.container, params);
                        previous.currentMode = PerfectVideoPlayer.MODE_NORMAL;
                    }
                    // Mode becomes normal whether or not the container was moved.
                    previous.currentMode = PerfectVideoPlayer.MODE_NORMAL;
                    // After release, the old controller is reset and a garbage collection is
                    // requested. Runtime.gc is only a hint to the runtime.
                    previous.releasePlayer();
                    PlayerOverlay previousController = previous.controller;
                    if (previousController != null) {
                        previousController.reset();
                    }
                    Runtime.getRuntime().gc();
                    holder.currentPlayer = null;
                }
                // The holder ends up pointing at this activity's player, whether or not another
                // player was released first.
                holder.currentPlayer = player;
            }
            // Each of the three resources below is created only when it is missing, so a repeated
            // call from the idle state reuses the existing audio manager, MediaPlayer and texture
            // view.
            if (player.audioManager == null) {
                // Focus is requested only when the manager is first created, with no change
                // listener.
                player.audioManager = (AudioManager) player.getContext().getSystemService(Context.AUDIO_SERVICE);
                player.audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
            if (player.mediaPlayer == null) {
                player.mediaPlayer = new MediaPlayer();
                player.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            if (player.textureView == null) {
                player.textureView = new VideoTextureView(player.context);
                // The player itself receives the texture view's surface callbacks.
                player.textureView.setSurfaceTextureListener(player);
            }
            // Removing before adding keeps one texture view in the container. Index 0 draws it
            // beneath other children, MATCH_PARENT both ways and centered.
            player.container.removeView(player.textureView);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            player.container.addView(player.textureView, 0, params);
        }
    }

    /**
     * Disables the orientation listener, removes this player from the holder, releases the player
     * and drops the controller's queued handler work before the base class finishes destruction.
     */
    @Override
    public void onDestroy() {
        OrientationEventListener listener = orientationState.orientationListener;
        if (listener != null) {
            listener.disable();
            orientationState.orientationListener = null;
        }

        if (player != null) {
            // The shared holder lets go of this player, unless a newer one has replaced it.
            if (PlayerHolder.instance != null && PlayerHolder.instance.currentPlayer == player) {
                PlayerHolder.instance.currentPlayer = null;
            }
            player.releasePlayer();
            player = null;
        }
        if (controller != null) {
            Handler handler = controller.handler;
            if (handler != null) {
                // A null token removes every queued callback and message on this handler, so none
                // of them runs after the activity is gone.
                handler.removeCallbacksAndMessages(null);
            }
            controller = null;
        }

        super.onDestroy();
    }

    /**
     * Restarts only when the flag is set and the player is still paused or paused while buffering.
     * The flag is cleared only on that path, so it stays set if the player has moved to another
     * state.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.resumeOnForeground) {
            if (null != this.player && (this.player.isPaused() || this.player.isBufferingPaused())) {
                this.resumeOnForeground = false;
                this.player.restart();
            }
        }
    }

    /**
     * Pauses only active playback, meaning playing or buffering while playing, and records that it
     * did so. An idle, paused or completed player is left alone and the flag is not set.
     */
    @Override
    public void onPause() {
        if (null != this.player && (this.player.isPlaying() || this.player.isBufferingPlaying())) {
            this.resumeOnForeground = true;
            this.player.pause();
        }
        super.onPause();
    }
}
