package eltatro.android.livedata;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

/**
 * Lifecycle-gated observer of any value type; values reach onValueAvailable.
 */
public final class LiveDataLateInitExtensionsKt$observeWhen$observer$1 extends ObserverLateInitWhen<Object> {

    //~ Constructor ---------------------------

    protected LiveDataLateInitExtensionsKt$observeWhen$observer$1(LifecycleOwner owner, Lifecycle.State minActiveState, LiveData<Object> source) {
        super(owner, minActiveState, source);
    }

    //~ Methods -------------------------------

    // from ObserverLateInitWhen
    // ------------------
    @Override
    public final void onValueAvailable(Object value)
    {
        // Any delivered value ends here with an exception being thrown.
        throw null;
    }

}  // LiveDataLateInitExtensionsKt$observeWhen$observer$1
