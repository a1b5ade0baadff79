/*
 * Callback that receives an asynchronous outcome as a single AsyncResult through onResult.
 */
package app.core;

public interface Listener2 {
   void onResult(AsyncResult result);
}
