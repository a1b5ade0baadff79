/*
 * Exposes a LifecycleRegistry that follows another owner's lifecycle. The constructor copies the
 * source's current state and registers an observer that moves the registry to the target state of
 * each event. If the source is already destroyed, no observer is added and the registry starts as
 * DESTROYED. release removes the observer and forces DESTROYED.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Mirrors the state of another owner's lifecycle until {@link #release()} is called.
 */
public final class LifecycleWrapper implements LifecycleOwner {
    public final Lifecycle lifecycle;
    public final LifecycleRegistry registry = new LifecycleRegistry(this);
    /**
     * Null when the source was destroyed at construction or after release, so a second release
     * does nothing.
     */
    public LifecycleEventObserver observer;

    public LifecycleWrapper(LifecycleOwner owner) {
        this.lifecycle = owner.getLifecycle();
        if (!this.lifecycle.getCurrentState().equals(Lifecycle.State.DESTROYED)) {
            this.registry.setCurrentState(this.lifecycle.getCurrentState());
            this.observer = (source, event) -> this.registry.setCurrentState(event.getTargetState());
            this.lifecycle.addObserver(this.observer);
        } else {
            this.registry.setCurrentState(Lifecycle.State.DESTROYED);
        }
    }

    @Override
    public final LifecycleRegistry getLifecycle() {
        return this.registry;
    }

    public final void release() {
        if (this.observer != null) {
            this.lifecycle.removeObserver(this.observer);
            // The registry is set to DESTROYED by hand because the removed observer no longer
            // forwards events.
            this.registry.setCurrentState(Lifecycle.State.DESTROYED);
            this.observer = null;
        }
    }
}
