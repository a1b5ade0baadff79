/*
 * Thread factory that builds threads with the platform default factory and renames each one with a
 * running number.
 */
package app.core;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class PlayBillingThreadFactory implements ThreadFactory {
   public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
   public final AtomicInteger threadNumber = new AtomicInteger(1);

   public final Thread newThread(Runnable runnable) {
      Object threadObject = ((ThreadFactory)this.defaultFactory).newThread(runnable);
      StringBuilder stringbuilder = new StringBuilder();
      stringbuilder.append("PlayBillingLibrary-");
      // The AtomicInteger starts at 1, so threads are named PlayBillingLibrary-1,
      // PlayBillingLibrary-2 and so on, with unique numbers even when threads are created
      // concurrently.
      stringbuilder.append(threadNumber.getAndIncrement());
      ((Thread)threadObject).setName(stringbuilder.toString());
      return (Thread)threadObject;
   }
}
