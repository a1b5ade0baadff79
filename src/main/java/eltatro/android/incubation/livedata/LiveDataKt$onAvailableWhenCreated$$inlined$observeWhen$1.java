package eltatro.android.incubation.livedata;

import eltatro.android.livedata.ObserverLateInitWhen;

public final class LiveDataKt$onAvailableWhenCreated$$inlined$observeWhen$1 extends ObserverLateInitWhen<Object> {

    @Override
    public final void onValueAvailable(Object value) {
        // Detaches before the throw, so the observer is already gone when the exception leaves.
        dispose();
        throw null;
    }

    protected LiveDataKt$onAvailableWhenCreated$$inlined$observeWhen$1() {
        super(null, null, null);
    }

}
