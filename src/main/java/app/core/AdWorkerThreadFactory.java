/*
 * Names each new thread with a fixed prefix and a number from an atomic counter starting at 1, so
 * concurrent calls get distinct numbers.
 */
package app.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class AdWorkerThreadFactory implements ThreadFactory {
      public final AtomicInteger threadCounter= new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, StringUtils.concat("AdWorker(NG) #", threadCounter.getAndIncrement()));
    }
}
