/*
 * Creates threads named video-scan-1, video-scan-2 and so on; the atomic counter keeps the names
 * unique when several threads ask at once.
 */
package bridazo.screen.mirroring.smart.view.tv.cast.ui.view;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the threads of the folder list's scan pool.
 */
public class WorkerThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "video-scan-" + count.incrementAndGet());
    }
}
