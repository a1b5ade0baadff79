/*
 * Kotlin function object that runs when the ad view model's state LiveData emits. If the state is
 * Done or AdCounter.count is positive, it posts a Dismissed event right away. Otherwise it builds
 * a LifecycleWrapper that owns a SharedLiveData observation, and it hands the same wrapper to
 * ErrorStateCallback, which releases it once the state becomes Done.
 */
package eltatro.T2S.ads;

import app.core.AdCounter;
import app.core.ConsumableValue;
import app.core.LifecycleWrapper;
import app.core.SharedLiveData;
import app.core.SharedStateObserver;
import app.core.SingletonState;
import app.core.UnitValue;
import app.core.ValueBox;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

@SuppressWarnings("Convert2Lambda")
public final class AdInitializer extends Lambda implements Function1 {
    public final BaseADFragment.VM viewModel;

    @SuppressWarnings("unchecked")
    public AdInitializer(BaseADFragment.VM vm) {
        // Arity 1 tells the Kotlin Lambda base class that this is a one-argument function.
        super(1);
        viewModel = vm;
    }

    @Override
    public final Object invoke(Object value) {
        SingletonState state = (SingletonState) value;

        if (state instanceof SingletonState.Done || AdCounter.count > 0) {
            viewModel.adEvents.setValue(new ConsumableValue<>(BaseADFragment.AdEvent.Dismissed.INSTANCE));
        } else {
            LifecycleWrapper registry = new LifecycleWrapper(viewModel);
            // ErrorStateCallback calls release on this wrapper when the state becomes Done; the
            // wrapper is also the lifecycle owner of the SharedLiveData observation below.
            viewModel.stateHolder.getState().observe(viewModel, new ErrorStateCallback(registry)::invoke);
            SharedLiveData.DATA.observe(registry, new SharedStateObserver<>(new ValueBox(), registry, viewModel));
        }
        return UnitValue.INSTANCE;
    }
}
