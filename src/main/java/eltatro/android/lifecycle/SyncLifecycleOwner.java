/*
 * Mirrors a source lifecycle into registry, and into parentRegistry when that public field is set.
 * sourceObserver forwards source events while attached; attach copies the source state and starts
 * forwarding, detach drops to CREATED and stops, moveToCreated sets CREATED only while detached,
 * and destroy unhooks from the source and sets DESTROYED. Each change reaches parentRegistry
 * before registry.
 */
package eltatro.android.lifecycle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleRegistry;

import androidx.lifecycle.LifecycleOwner;

/**
 * lifecycle owner which forwards the events of a source lifecycle to its own registry while attached,
 * and always forwards its destroy event.
 */
public final class SyncLifecycleOwner implements LifecycleOwner {

    public final LifecycleRegistry registry;
    public LifecycleRegistry parentRegistry;

    public final Lifecycle sourceLifecycle;
    public boolean attached = false;

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    public final LifecycleEventObserver sourceObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull final LifecycleOwner source, @NonNull final Lifecycle.Event event) {
            if (attached || (event == Lifecycle.Event.ON_DESTROY)) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Lifts an INITIALIZED registry to CREATED first, so ON_DESTROY is applied
                    // from CREATED rather than straight from INITIALIZED.
                    ensureCreated(parentRegistry);
                    ensureCreated(registry);
                }
                if (parentRegistry != null) parentRegistry.handleLifecycleEvent(event);
                registry.handleLifecycleEvent(event);
            }
        }
    };

    public SyncLifecycleOwner(@Nullable final LifecycleOwner parent,
                              @NonNull LifecycleOwner source) {
        // With a parent, observers of registry receive the parent as the event owner; without one
        // they receive this object.
        if (parent != null) {
            this.registry = (new LifecycleRegistry(parent));
        } else {
            this.registry = (new LifecycleRegistry(this));
        }
        this.sourceLifecycle = source.getLifecycle();
        sourceLifecycle.addObserver(sourceObserver);
    }

    public void attach() {
        if (attached || registry.getCurrentState().equals(Lifecycle.State.DESTROYED)) {
            // A call in the wrong state returns quietly.
            return;
        }

        // Example: source RESUMED while detached at CREATED; setState(RESUMED) lifts both
        // registries to RESUMED, and their observers get ON_START then ON_RESUME.
        setState(sourceLifecycle.getCurrentState());
        attached = true;
    }

    public void moveToCreated() {
        if (attached || registry.getCurrentState().equals(Lifecycle.State.DESTROYED)) {
            return;
        }

        setState(Lifecycle.State.CREATED);
    }

    public void destroy() {
        if (registry.getCurrentState().equals(Lifecycle.State.DESTROYED)) return;// already destroyed

        if (attached) detach();
        // Unhooked before DESTROYED is set, so the source's own later destroy is not forwarded
        // again.
        sourceLifecycle.removeObserver(sourceObserver);
        ensureCreated(parentRegistry);
        ensureCreated(registry);
        setState(Lifecycle.State.DESTROYED);
    }

    public void detach() {
        if (!attached || registry.getCurrentState().equals(Lifecycle.State.DESTROYED)) {
            return;
        }

        // Drops to CREATED, not lower, so observers get ON_PAUSE and ON_STOP as needed but no
        // ON_DESTROY, and attach can raise the registry again.
        setState(Lifecycle.State.CREATED);
        attached = false;
    }

    public void setState(@NonNull final Lifecycle.State state) {
        if (parentRegistry != null) parentRegistry.setCurrentState(state);
        registry.setCurrentState(state);
    }

    private static void ensureCreated(@Nullable final LifecycleRegistry r) {
        if (r != null && r.getCurrentState() == Lifecycle.State.INITIALIZED) {
            r.setCurrentState(Lifecycle.State.CREATED);
        }
    }

}
