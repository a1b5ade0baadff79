/*
 * Thread factory that names each new thread with the prefix and a per-factory counter starting at
 * 1. For prefix "x", names end in "(x) #1", then "(x) #2", in creation order.
 */
package app.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger counter;
    public final String prefix;

    public NamedThreadFactory(String prefix) {
        this.prefix = prefix;
        // Atomic, so concurrent newThread calls never get the same number.
        this.counter = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(Runnable r) {
        String name = "AdWorker(" + this.prefix + ") #" + this.counter.getAndIncrement();
        return new Thread(r, name);
    }
}
