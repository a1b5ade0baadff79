/*
 * Observes LiveData through its base class and also acts as a lifecycle observer. onCreate stores
 * the owner so that dispose can remove this observer from that owner's lifecycle as well.
 */
package eltatro.android.livedata;

import lib.DefaultLifecycleObserver;
import lib.LifecycleOwner;
import lib.LiveDataNotNullObserver;

public abstract class LiveDataNotNullRemoveObserverWhenDestroyInline<T> extends LiveDataNotNullObserver<T> implements DefaultLifecycleObserver {
    private LifecycleOwner owner;

    @Override
    public final void dispose() {
        super.dispose();
        if (owner != null) {
            owner.getLifecycle().removeObserver(this);
        }
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // Destruction runs only the base disposal and does not remove this observer from the
        // lifecycle.
        super.dispose();
    }

    protected LiveDataNotNullRemoveObserverWhenDestroyInline() {
        super(null);
    }
}
