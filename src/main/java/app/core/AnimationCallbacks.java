/*
 * Adapts spring updates to a progress callback: each update passes the spring's current position
 * to it as a float. When the spring settles, its listeners are cleared and it is removed from its
 * registry's activeSprings and springsById.
 */
package app.core;

public final class AnimationCallbacks extends SpringListenerBase {
    public final Action1<Float, UnitValue> callback;

    public AnimationCallbacks(ProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onUpdate(SpringState spring) {
        callback.invoke((float) spring.current.position);
    }

    @Override
    public final void onSettled(SpringState spring) {
        // Listeners are cleared before the registry drops the spring, so no further callbacks
        // reach this adapter from it.
        spring.listeners.clear();
        SpringRegistry manager = spring.registry;

        manager.activeSprings.remove(spring);
        manager.springsById.remove(spring.id);
    }
}
