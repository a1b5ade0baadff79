/*
 * One-shot observer of a LiveData source, set up through ObserverLateInitWhen with the owner and
 * the CREATED state; the first value it receives is passed to onValue right after dispose() runs.
 */
package eltatro.android.incubation.livedata;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import eltatro.android.livedata.ObserverLateInitWhen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LiveDataKt$onAvailableWhenCreated$$inlined$observeWhen$1 extends ObserverLateInitWhen<Object> {

    public final Function1<Object, Unit> onValue;

    @Override
    public final void onValueAvailable(Object value) {
        // Detaches before the block runs, so the value is handed on once.
        dispose();
        onValue.invoke(value);
    }

    protected LiveDataKt$onAvailableWhenCreated$$inlined$observeWhen$1(LifecycleOwner owner, LiveData<Object> source, Function1<Object, Unit> onValue) {
        super(owner, Lifecycle.State.CREATED, source);
        this.onValue = onValue;
    }

}
