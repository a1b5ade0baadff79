/*
 * Callback interface with a single no-argument method, onComplete.
 */
package app.core;

public interface CompletionCallback {
    void onComplete();
}
