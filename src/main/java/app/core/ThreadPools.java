/*
 * Two shared executors held in static fields: an elastic pool for parallel work and a single
 * thread for ordered work.
 */
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPools {

    /**
     * With a SynchronousQueue each task goes straight to a thread. Two core threads stay alive,
     * extra threads are created without limit, and each extra thread ends after 10 idle seconds.
     */
    public static final ThreadPoolExecutor defaultPool = new ThreadPoolExecutor(
            2, Integer.MAX_VALUE,
            10L, TimeUnit.SECONDS,
            new SynchronousQueue(),
            new NamedThreadFactory("ClientDefault")
    );
    /**
     * Runs tasks one at a time, in the order they were submitted.
     */
    public static final ExecutorService singlePool = Executors.newSingleThreadExecutor(
            new NamedThreadFactory("ClientSingle")
    );
}
