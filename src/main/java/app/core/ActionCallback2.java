/*
 * Callback contract with a single no-argument method, onComplete, used to signal that an action
 * has finished.
 */
package app.core;

public interface ActionCallback2 {
    public void onComplete();
}
