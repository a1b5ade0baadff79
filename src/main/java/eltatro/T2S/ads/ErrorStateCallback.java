/*
 * Releases a LifecycleWrapper once the observed state becomes Done; other states do nothing.
 * AdInitializer registers it on the view model's state LiveData with the same wrapper that owns
 * the SharedLiveData observation.
 */
package eltatro.T2S.ads;

import app.core.LifecycleWrapper;
import app.core.SingletonState;
import app.core.UnitValue;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorStateCallback extends Lambda implements Function1 {
    public final LifecycleWrapper callback;

    public ErrorStateCallback(LifecycleWrapper callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
        SingletonState state = (SingletonState) value;
        if (state instanceof SingletonState.Done) {
            this.callback.release();
        }

        return UnitValue.INSTANCE;
    }
}
