/*
 * Runs the runnable held in a shared AtomicReference at most once per stored value:
 * getAndSet(null) lets only the first caller, on any thread, take and run it, and later callers
 * find null and do nothing.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class RunOnceRunnable implements Runnable {
   public final AtomicReference runnableRef;

   public RunOnceRunnable(AtomicReference reference) {
      this.runnableRef = reference;
   }

   @Override
   public final void run() {
      Runnable runnable = (Runnable)this.runnableRef.getAndSet(null);
      if (runnable != null) {
         runnable.run();
      }

   }
}
