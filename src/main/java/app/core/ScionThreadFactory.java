/*
 * Thread factory that gives each new thread a fixed executor-name prefix joined to a running
 * number, starting at 1.
 */
package app.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class ScionThreadFactory implements ThreadFactory {
    /**
     * getAndIncrement is atomic, so concurrent calls never get the same number.
     */
    public final AtomicInteger threadCounter = new AtomicInteger(1);

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, StringHelper.concat("AdWorker(SCION_TASK_EXECUTOR) #", this.threadCounter.getAndIncrement()));
    }
}
