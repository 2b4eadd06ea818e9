/*
 * A player overlay with a title, a play/pause button and a position label. The button pauses or
 * resumes the attached player, chosen by its current state. Each reported state relabels the
 * button and starts or stops a refresh of the position that runs once a second on the main thread.
 * The player arrives through setPlayer when PerfectVideoPlayer.setController attaches this view,
 * and clicks and refreshes read it.
 */
package bridazo.screen.mirroring.smart.view.tv.cast.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.TextView;

import bridazo.screen.mirroring.smart.view.tv.cast.R;

/**
 * Shows the title, a play/pause button and the position, which handler refreshes every second
 * while the player plays.
 */
public class PlayerController extends PlayerOverlay {
    public interface Callback {
    }

    public Callback callback;
    public Handler handler = new Handler(Looper.getMainLooper());
    public TextView titleView;
    public Button playButton;
    public TextView positionView;

    /**
     * Writes position / duration, for example 65000 and 3725000 ms show 01:05 / 1:02:05, then
     * reposts itself, so it keeps running until it is removed.
     */
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            positionView.setText(VideoUtils.formatDuration(player.getCurrentPosition()) + " / " + VideoUtils.formatDuration(player.getDuration()));
            handler.postDelayed(this, 1000);
        }
    };

    public PlayerController(Context context, Callback callback) {
        super(context);
        this.callback = callback;
        LayoutInflater.from(context).inflate(R.layout.layout_player_controller, this);
        titleView = findViewById(R.id.tv_title);
        playButton = findViewById(R.id.btn_play);
        positionView = findViewById(R.id.tv_position);
        // Playing, or buffering while playing, pauses; any other state calls restart, which itself
        // ignores every state but paused, buffering-paused and completed.
        playButton.setOnClickListener(view -> {
            if (player.isPlaying() || player.isBufferingPlaying()) {
                player.pause();
            } else {
                player.restart();
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void onPlayStateChanged(int state) {
        boolean playing = player.isPlaying() || player.isBufferingPlaying();
        playButton.setText(playing ? R.string.pause : R.string.play);
        // Removing first keeps at most one refresh pending, since repeated playing states would
        // otherwise post it twice.
        handler.removeCallbacks(refresh);
        if (playing) {
            handler.post(refresh);
        }
    }

    @Override
    public void reset() {
        // Stops the refresh so it no longer reads the player.
        handler.removeCallbacks(refresh);
        playButton.setText(R.string.play);
        positionView.setText(null);
    }
}
