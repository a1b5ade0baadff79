/*
 * Main-thread check that compares the current Looper with the main handler's Looper. On a mismatch
 * it prints the error, posts a failure report to the main handler, then throws.
 */
package app.core;

import android.os.Looper;

public final class MainThread {
   public static void assertMainThread() {
      try {
         if(!isMainThread()) {
            StringBuilder message = StringBuilderFactory.create("Assert current thread is main thread, but current thread is: ");
            message.append(Thread.currentThread().getName());
            IllegalThreadStateException error = new IllegalThreadStateException(message.toString());
            error.printStackTrace();
            MainHandler.post(new FailureReport(1, error));
            throw error;
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static boolean isMainThread() {
      return Looper.myLooper() == MainHandler.mainLooper;
   }

   /**
    * The generic cast lets any Throwable, checked ones included, leave assertMainThread without a
    * throws clause.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
