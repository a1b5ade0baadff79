/*
 * Adapts a Kotlin function to ObserverLateInitWhen. The superclass decides from the owner's
 * lifecycle when a value may be delivered, and onValueAvailable passes that value to the stored
 * onValue function.
 */
package eltatro.android.livedata;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LiveDataLateInitExtensionsKt$observeWhen$observer$1 extends ObserverLateInitWhen<Object> {

    //~ Fields --------------------------------

    public final Function1<Object, Unit> onValue;

    //~ Constructor ---------------------------

    protected LiveDataLateInitExtensionsKt$observeWhen$observer$1(LifecycleOwner owner, Lifecycle.State minActiveState, LiveData<Object> source, Function1<Object, Unit> onValue) {
        // The superclass throws IllegalArgumentException when minActiveState is below CREATED.
        super(owner, minActiveState, source);
        this.onValue = onValue;
    }

    //~ Methods -------------------------------

    // from ObserverLateInitWhen
    // ------------------
    @Override
    public final void onValueAvailable(Object value)
    {
        // The Unit the function returns is discarded.
        onValue.invoke(value);
    }

}  // LiveDataLateInitExtensionsKt$observeWhen$observer$1
