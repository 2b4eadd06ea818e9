/*
 * Handles tasks that an executor refuses by logging each one as a warning, so the task is dropped
 * without an exception.
 */
package bridazo.screen.mirroring.smart.view.tv.cast.ui.view;

import android.util.Log;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Logs a task that the scan pool refuses.
 */
public class RejectHandler implements RejectedExecutionHandler {
    @Override
    public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
        Log.w("RejectHandler", "rejected " + runnable);
    }
}
