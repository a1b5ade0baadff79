/*
 * Batches exceptions over a 100 ms window and throws one exception for the whole batch. The first
 * exception opens the window; calls before the deadline return quietly. The first call at or after
 * the deadline throws the stored exception and clears the state.
 */
package app.core;

import android.os.SystemClock;

public final class ExceptionThrottler
{

   public long deadline;
   public Exception exception;
   /**
    * For example, e1 at t=1000 is stored with deadline 1100 and nothing is thrown. e2 at t=1050 is
    * not kept. e3 at t=1120 is attached to e1 as suppressed, and then e1 is thrown.
    */
   public final void throttle(Exception exception) {
      try {
         long now = SystemClock.elapsedRealtime();
         if (this.exception == null) {
            this.exception = exception;
            this.deadline = 100L + now;
         }

         if (now >= this.deadline) {
            Exception pending = this.exception;
            if (pending != exception) {
               try {
                  // addSuppressed is called reflectively, and any failure is ignored, so the
                  // stored exception is still thrown.
                  Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(pending, exception);
               } catch (Exception ignored) {

               }
            }

            Exception toThrow = this.exception;
            this.exception = null;
            throw toThrow;
         }

      } catch (Throwable thrown) {
         // Lets the checked exception leave a method that declares none.
         throw rethrowUnchecked(thrown);
      }
   }

   // Rethrows a checked throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
