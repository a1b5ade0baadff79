/*
 * Callback interface that receives a CallbackParams value through onResult.
 */
package app.core;

public interface ResultCallback4 {

    void onResult(CallbackParams callbackParams);
}
