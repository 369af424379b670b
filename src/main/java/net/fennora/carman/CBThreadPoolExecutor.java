/*
 * Runs SDK background work on one shared pool of at most four daemon threads, named carman-1,
 * carman-2 and so on.
 */
package net.fennora.carman;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The SDK's worker threads.
 */
public final class CBThreadPoolExecutor {
    private static final AtomicInteger sCount = new AtomicInteger();
    /**
     * Core and maximum size are both 4 and the queue is unbounded, so extra tasks wait in the
     * queue instead of starting threads or being rejected.
     */
    private static final ThreadPoolExecutor sExecutor = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), r -> {
                Thread t = new Thread(r, "carman-" + sCount.incrementAndGet());
                t.setDaemon(true);
                return t;
            });

    static {
        // Lets even the four core threads end after 30 idle seconds; being daemons, they never
        // keep the process alive.
        sExecutor.allowCoreThreadTimeOut(true);
    }

    private CBThreadPoolExecutor() {
    }

    public static ThreadPoolExecutor getThreadPoolExecutor() {
        return sExecutor;
    }

    public static void runOnSubThread(Runnable runnable) {
        sExecutor.execute(runnable);
    }
}
