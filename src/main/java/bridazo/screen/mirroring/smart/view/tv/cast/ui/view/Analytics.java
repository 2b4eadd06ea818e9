/*
 * Sends analytics events to the Android log at info level under the tag Analytics.
 */
package bridazo.screen.mirroring.smart.view.tv.cast.ui.view;

import android.util.Log;

/**
 * Writes each event to the log: this code has no analytics service.
 */
public class Analytics {
    public static void logEvent(String event) {
        Log.i("Analytics", event);
    }
}
