/*
 * Callback that receives a single result value.
 */
package app.core;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
