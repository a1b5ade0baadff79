/*
 * Turns a finished Task into a continuation result of another type.
 */
package app.core;

public interface Continuation2<TResult, TContinuationResult> {
    TContinuationResult continueWith(Task<TResult> task);
}
