/*
 * Callback invoked through onComplete with a Task of the given result type.
 */
package app.core;

public interface OnCompleteListener<TResult> {
   void onComplete(Task<TResult> task);
}
