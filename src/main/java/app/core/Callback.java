/*
 * Listener with one method, onChanged, which takes no arguments and returns nothing.
 */
package app.core;

public interface Callback {
    void onChanged();
}
