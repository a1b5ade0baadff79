/*
 * Adds lifecycle cleanup to a LiveData observer. The owner seen in onCreate is stored so that
 * dispose can also remove this observer from its lifecycle.
 */
package eltatro.android.livedata;

import lib.DefaultLifecycleObserver;
import lib.LifecycleOwner;
import lib.LiveDataObserver;

public abstract class LiveDataRemoveObserverWhenDestroyInline<T> extends LiveDataObserver<T> implements DefaultLifecycleObserver {
    private LifecycleOwner owner;

    @Override
    public final void dispose() {
        super.dispose();
        // Before onCreate has run there is no owner, so dispose only does the base disposal.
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
        super.dispose();
    }
}
