/*
 * A FrameLayout video player built on MediaPlayer and a TextureView. The host assigns mediaPlayer,
 * url and textureView, with this player as the texture's listener, and places the texture view in
 * container. When the surface becomes available, the player wires the media player's callbacks,
 * points it at the surface and prepares it asynchronously, then seeks to the saved position and
 * starts. Every state change passes through setState, which also informs the controller. Full
 * screen moves container between the player and the activity's content view, and releasePlayer
 * frees everything and returns to idle.
 */
package com.tv.cast.playerlibrary.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;

import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.PlayerOverlay;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.VideoTextureView;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.VideoUtils;

/**
 * Plays url on the surface of its texture view. The host sets up the media player and the texture
 * view; the media opens once the texture's surface is available. container holds the texture view
 * and the controller, and moves to the activity's content view in full screen.
 */
public class PerfectVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    // states
    public static final int STATE_ERROR = -1;
    /**
     * These values are only compared by the is* checks and passed to the controller; their order
     * carries no meaning.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_BUFFERING_PLAYING = 5;
    public static final int STATE_BUFFERING_PAUSED = 6;
    public static final int STATE_COMPLETED = 7;
    // modes
    public static final int MODE_NORMAL = 10;
    public static final int MODE_FULL_SCREEN = 11;
    public static final int MODE_TINY_WINDOW = 12;

    public Context context;
    public String url;
    /**
     * One of the STATE_ values; only setState writes it.
     */
    public int currentState = STATE_IDLE;
    public int currentMode = MODE_NORMAL;
    /**
     * The player's only child; it moves in full screen instead of the player, so the texture view
     * and the controller move together.
     */
    public FrameLayout container;
    public PlayerOverlay controller;
    public AudioManager audioManager;
    public MediaPlayer mediaPlayer;
    public VideoTextureView textureView;
    /**
     * Kept after the first surface so that a re-attached texture view can take it back; null again
     * after releasePlayer.
     */
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    /**
     * When true, preparation seeks to the position saved for url before starting.
     */
    public boolean continueFromLastPosition = true;

    public PerfectVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        container = new FrameLayout(context);
        // -1 is MATCH_PARENT in both directions.
        addView(container, new LayoutParams(-1, -1));
    }

    public void setDataSource(String url) {
        this.url = url;
    }

    public void setController(PlayerOverlay controller) {
        // Removes the previous controller, if any, so only one overlay sits in container.
        container.removeView(this.controller);
        this.controller = controller;
        // Attached before it is added, so the controller has its player before any state reaches
        // it.
        controller.setPlayer(this);
        container.addView(controller, new LayoutParams(-1, -1));
    }

    /**
     * Single point of state change: it records the state and informs the controller when one is
     * set.
     */
    private void setState(int state) {
        currentState = state;
        if (controller != null) {
            controller.onPlayStateChanged(state);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // A texture view that moved keeps drawing on the texture that the media player already has.
        if (surfaceTexture != null) {
            // This skips creating a second surface and preparing the media again.
            textureView.setSurfaceTexture(surfaceTexture);
            return;
        }
        surfaceTexture = texture;
        // Wraps the texture for the media player; releasePlayer frees it.
        surface = new Surface(texture);
        // mediaPlayer must be set by now; every listener is installed before prepareAsync.
        mediaPlayer.setOnPreparedListener(mp -> {
            setState(STATE_PREPARED);
            if (continueFromLastPosition) {
                // 0 when nothing is saved, which means from the start.
                mp.seekTo((int) VideoUtils.getSavedPlayPosition(context, url));
            }
            mp.start();
            setState(STATE_PLAYING);
        });
        mediaPlayer.setOnCompletionListener(mp -> setState(STATE_COMPLETED));
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            setState(STATE_ERROR);
            return true;
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                // Buffering that starts during a pause keeps the paused form, so PAUSED becomes
                // BUFFERING_PAUSED; any other state becomes BUFFERING_PLAYING.
                setState(isPaused() || isBufferingPaused() ? STATE_BUFFERING_PAUSED : STATE_BUFFERING_PLAYING);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                // Buffering end restores the matching state: BUFFERING_PAUSED gives PAUSED, and
                // anything else gives PLAYING.
                setState(isBufferingPaused() ? STATE_PAUSED : STATE_PLAYING);
            }
            return true;
        });
        // An IOException from setDataSource or setSurface skips prepareAsync and leaves the player
        // in ERROR.
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.setSurface(surface);
            mediaPlayer.prepareAsync();
            setState(STATE_PREPARING);
        } catch (IOException e) {
            setState(STATE_ERROR);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // False while the player holds the texture, so the view keeps it for the next attach; true
        // once releasePlayer has cleared it.
        return surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    public boolean isPlaying() {
        return currentState == STATE_PLAYING;
    }

    public boolean isPaused() {
        return currentState == STATE_PAUSED;
    }

    public boolean isBufferingPlaying() {
        return currentState == STATE_BUFFERING_PLAYING;
    }

    public boolean isBufferingPaused() {
        return currentState == STATE_BUFFERING_PAUSED;
    }

    public boolean isCompleted() {
        return currentState == STATE_COMPLETED;
    }

    public boolean isFullScreen() {
        return currentMode == MODE_FULL_SCREEN;
    }

    public boolean isTinyWindow() {
        return currentMode == MODE_TINY_WINDOW;
    }

    public long getCurrentPosition() {
        // 0 once releasePlayer has cleared mediaPlayer, as the controller's refresh may still ask.
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    public void pause() {
        if (isPlaying() || isBufferingPlaying()) {
            mediaPlayer.pause();
            // Chosen from the state before the change: PLAYING becomes PAUSED, and
            // BUFFERING_PLAYING becomes BUFFERING_PAUSED.
            setState(isPlaying() ? STATE_PAUSED : STATE_BUFFERING_PAUSED);
        }
    }

    /**
     * Plays on from a pause, or from the start after completion.
     */
    public void restart() {
        if (isPaused() || isBufferingPaused() || isCompleted()) {
            mediaPlayer.start();
            // BUFFERING_PAUSED resumes as BUFFERING_PLAYING, while PAUSED and COMPLETED become
            // PLAYING.
            setState(isBufferingPaused() ? STATE_BUFFERING_PLAYING : STATE_PLAYING);
        }
    }

    public void enterFullScreen() {
        if (currentMode != MODE_FULL_SCREEN) {
            // The player's context must lead to an activity through findActivity. Re-parenting
            // detaches the texture view, whose destroyed callback returns false, and the next
            // availability callback hands back the kept texture.
            removeView(container);
            ((ViewGroup) VideoUtils.findActivity(context).findViewById(android.R.id.content)).addView(container, new LayoutParams(-1, -1));
            currentMode = MODE_FULL_SCREEN;
        }
    }

    public void exitFullScreen() {
        if (currentMode == MODE_FULL_SCREEN) {
            ((ViewGroup) VideoUtils.findActivity(context).findViewById(android.R.id.content)).removeView(container);
            // Returns as the player's only child at full size.
            addView(container, new LayoutParams(-1, -1));
            currentMode = MODE_NORMAL;
        }
    }

    /**
     * Releases the media player, the surface and the audio focus, back to idle.
     */
    public void releasePlayer() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(null);
            audioManager = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Removed while surfaceTexture is still set, so the destroyed callback returns false and
        // the player releases the texture below.
        container.removeView(textureView);
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        // The controller hears IDLE; PlayerController, for one, stops its refresh and shows Play.
        setState(STATE_IDLE);
    }
}
