package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Mirrors the state of another owner's lifecycle until {@link #release()} is called.
 */
public final class LifecycleWrapper implements LifecycleOwnerProvider {
    public final Lifecycle lifecycle;
    public final LifecycleRegistry registry = new LifecycleRegistry(this);
    public LifecycleStateObserver observer;

    public LifecycleWrapper(LifecycleOwnerProvider owner) {
        this.lifecycle = owner.getLifecycle();
        // A source that is already destroyed gets no observer; this wrapper starts destroyed and
        // release() does nothing.
        if (!((LifecycleRegistry) this.lifecycle).c_3.equals(Lifecycle.State.DESTROYED)) {
            this.registry.h(((LifecycleRegistry) this.lifecycle).c_3);
            this.observer = new LifecycleStateObserver(this);
            ((LifecycleRegistry) this.lifecycle).addObserver(this.observer);
        } else {
            this.registry.h(Lifecycle.State.DESTROYED);
        }
    }

    @Override
    public final LifecycleRegistry getLifecycle() {
        return this.registry;
    }

    /**
     * Calling again is harmless: the observer is cleared after the first call.
     */
    public final void release() {
        if (this.observer != null) {
            this.lifecycle.removeObserver(this.observer);
            this.registry.h(Lifecycle.State.DESTROYED);
            this.observer = null;
        }
    }
}
