/*
 * Creates threads whose names combine a fixed pattern, the prefix and a counter, e.g.
 * "AdWorker(net) #1" and then "#2".
 */
package app.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory2 implements ThreadFactory {
    public final String prefix;
    public final AtomicInteger threadCount;

    public NamedThreadFactory2(String prefix) {
        this.prefix = prefix;
        // Starts at 1, and getAndIncrement keeps numbers unique across concurrent callers.
        this.threadCount = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "AdWorker(" + prefix + ") #" + threadCount.getAndIncrement());
    }
}
