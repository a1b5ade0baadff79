package eltatro.android.lifecycle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.f;
import androidx.lifecycle.g;
import androidx.lifecycle.h;

import app.core.AppUtils;
import app.core.LifecycleOwnerProvider;
import app.core.SourceObserver;

/**
 * lifecycle owner which forwards the events of a source lifecycle to its own registry while attached,
 * and always forwards its destroy event.
 */
public final class SyncLifecycleOwner implements LifecycleOwnerProvider {

    public final h registry;
    public h parentRegistry;

    public final f sourceLifecycle;
    public boolean attached = false;

    @NonNull
    @Override
    public h getLifecycle() {
        return registry;
    }

    /**
     * While detached, only destroy is passed on, so a detached owner keeps its own state but still
     * ends when the source ends.
     */
    public final SourceObserver sourceObserver = new g() {
        @Override
        public void e(@NonNull final LifecycleOwnerProvider source, @NonNull final f.b event) {
            if (attached || (event == f.b.ON_DESTROY)) {
                // The parent registry gets each event first, then this registry.
                if (parentRegistry != null) parentRegistry.f(event);
                registry.f(event);
            }
        }
    };

    public SyncLifecycleOwner(@Nullable final LifecycleOwnerProvider parent,
                              @NonNull LifecycleOwnerProvider source) {
        if (parent != null) {
            this.registry = (new h(parent));
        } else {
            this.registry = (new h(this));
        }
        this.sourceLifecycle = source.getLifecycle();
        ((h) sourceLifecycle).a(sourceObserver);
    }

    public void attach() {
        if (attached || registry.c_3.equals(f.c.DESTROYED)) {
            // A call in the wrong state returns quietly, but throws when AppUtils.initFailed is
            // set.
            if (AppUtils.initFailed) throw new IllegalStateException();
            return;
        }

        // The state is copied before attached is set, so this call is not repeated by the
        // observer.
        setState(sourceLifecycle.b());
        attached = true;
    }

    public void moveToCreated() {
        if (attached || registry.c_3.equals(f.c.DESTROYED)) {
            if (AppUtils.initFailed) throw new IllegalStateException();
            return;
        }

        setState(f.c.CREATED);
    }

    public void destroy() {
        if (registry.c_3.equals(f.c.DESTROYED)) return;// already destroyed

        // Detach moves to CREATED first, so the registry steps down rather than jumping straight
        // from a started state to destroyed.
        if (attached) detach();
        sourceLifecycle.c(sourceObserver);
        setState(f.c.DESTROYED);
    }

    public void detach() {
        if (!attached || registry.c_3.equals(f.c.DESTROYED)) {
            if (AppUtils.initFailed) throw new IllegalStateException();
            return;
        }

        setState(f.c.CREATED);
        attached = false;
    }

    /**
     * The parent registry is moved first, so it is never behind this one.
     */
    public void setState(@NonNull final f.c state) {
        if (parentRegistry != null) parentRegistry.h(state);
        registry.h(state);
    }

}
