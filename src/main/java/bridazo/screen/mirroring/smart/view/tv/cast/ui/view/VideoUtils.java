/*
 * Static helpers for the player: duration text, saved play positions per url in private
 * preferences, finding the activity behind a context, and pixel sizes from the display metrics.
 */
package bridazo.screen.mirroring.smart.view.tv.cast.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import java.util.Locale;

public class VideoUtils {
    /**
     * mm:ss, or h:mm:ss from one hour on.
     */
    public static String formatDuration(long ms) {
        // Integer division drops the milliseconds: 3725000 ms gives 1:02:05, 65000 gives 01:05,
        // and -1 gives 00:00.
        long seconds = ms / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static void savePlayPosition(Context context, String url, long position) {
        // Keyed by the url itself; apply writes in the background.
        positions(context).edit().putLong(url, position).apply();
    }

    public static long getSavedPlayPosition(Context context, String url) {
        // 0 when nothing was saved, which makes playback start from the beginning.
        return positions(context).getLong(url, 0L);
    }

    private static SharedPreferences positions(Context context) {
        return context.getSharedPreferences("play_positions", Context.MODE_PRIVATE);
    }

    /**
     * The activity behind a view's context, or null.
     */
    public static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        // Unwraps one wrapper layer per call until it reaches an activity or a context that is not
        // a wrapper.
        return context instanceof ContextWrapper ? findActivity(((ContextWrapper) context).getBaseContext()) : null;
    }

    public static int dp2px(Context context, float dp) {
        // Adds 0.5 before truncating to round: 7 dp at density 1.5 gives 10.5 + 0.5 = 11 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
