/*
 * Turns a failure code into an error report for the listener. The report's status depends on a
 * shared flag.
 */
package app.core;

public final class ErrorNotifier {
   public final ActionHost request;
   public final AdResponse listener;
   public boolean closed;

   public ErrorNotifier(ActionHost request, AdResponse listener) {
      this.request = request;
      this.listener = listener;
      this.closed = false;
   }

   /**
    * Reports at most once: the first call sets closed and later calls return at once. For example,
    * tag "x" with code 3 gives the message "Error from: x, code: 3".
    */
   public final synchronized void fail(int code) {
      if (this.closed) {
         return;
      }

      this.closed = true;
      String message = "Error from: " + this.request.tag + ", code: " + code;
      CallbackParams params = new CallbackParams(code, message, "undefined", null, null);
      this.dispatchError(params);
   }

   /**
    * Does not check closed, so calling it directly bypasses fail's one-shot guard.
    */
   public final synchronized void dispatchError(CallbackParams params) {
      FlagKey flag = FlagKeys.alternateErrorStatus;
      int status;
      if ((Boolean)SharedServices.DEFAULT
            .tertiaryStore
            .get(flag)) {
         status = 3;
      } else {
         status = 1;
      }

      ErrorReport report = new ErrorReport(status, params);
      this.listener.onResult(report);
   }
}
