/*
 * A nullable-value LiveData observer bound to a LifecycleOwner at construction. Dispose also
 * removes it from that owner's lifecycle, while destruction runs only the base disposal.
 */
package eltatro.android.livedata;

import lib.DefaultLifecycleObserver;
import lib.LifecycleOwner;
import lib.LiveDataNullableObserver;
import lib.ValueCallback;

public abstract class LiveDataNullableRemoveObserverWhenDestroyInline<T> extends LiveDataNullableObserver<T> implements DefaultLifecycleObserver {
    private final LifecycleOwner owner;

    public LiveDataNullableRemoveObserverWhenDestroyInline(LifecycleOwner owner, ValueCallback<T> callback) {
        super(callback);
        this.owner = owner;
    }

    @Override
    public final void dispose() {
        super.dispose();
        // The owner must be non-null, since it is dereferenced here without a check.
        owner.getLifecycle().removeObserver(this);
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        super.dispose();
    }
}
