/*
 * Publishes the application object as a static context once the app starts.
 */
package bridazo.screen.mirroring.smart.view.tv.cast.common;

import android.app.Application;
import android.content.Context;

/**
 * The application. Keeps its context for code that has no view or activity at hand.
 */
public class MyApp extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Null until this runs.
        context = this;
    }
}
