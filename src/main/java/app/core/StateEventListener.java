/*
 * A single-method listener that receives a StateEvent.
 */
package app.core;

public interface StateEventListener {
    void onStateChanged(StateEvent event);
}
