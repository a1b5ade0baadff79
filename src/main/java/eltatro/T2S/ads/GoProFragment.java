package eltatro.T2S.ads;

import android.os.Bundle;

import androidx.lifecycle.LiveData;

import app.core.ActionInvoker;
import app.core.CoroutineUtils;
import app.core.Function1;
import app.core.InjectedFragment;
import app.core.LambdaBase;
import app.core.LazyViewModel;
import app.core.ObservableState;
import app.core.PlatformUtils;
import app.core.ReflectionHolder;
import app.core.Resource;
import app.core.SingletonState;
import app.core.StateController;
import app.core.UnitValue;
import app.core.ViewModelBase;

/**
 * Shows the pro offer or removes it, depending on the current state.
 */
public final class GoProFragment extends InjectedFragment {
    public final LazyViewModel goProViewModelLazy;

    public static final class VM extends ViewModelBase {
        public final ObservableState<Resource<Boolean>> premiumEvents;

        /**
         * Idle emits true, so the offer is shown. Done emits false, so it is removed. Other states
         * emit nothing.
         */
        final class StateHandler extends LambdaBase implements Function1 {
            StateHandler() {
                super( 1);
            }

            @Override
            public final Object invoke(Object value) {
                SingletonState state = (SingletonState) value;
                if (state instanceof SingletonState.Done) {
                    PlatformUtils.emitWrapped(VM.this.premiumEvents, false);
                } else if (state instanceof SingletonState.Idle) {
                    PlatformUtils.emitWrapped(VM.this.premiumEvents, true);
                }

                return UnitValue.INSTANCE;
            }
        }

        /**
         * The VM observes with itself as the lifecycle owner. markCreated and markStarted must run
         * for LiveData to deliver values, and it delivers the current value at once.
         */
        public VM(StateController stateHolder) {
            super();
            LiveData stateLiveData = stateHolder.getState();
            premiumEvents = new ObservableState();
            StateHandler callback = new StateHandler();
            stateLiveData.observe(this, new ActionInvoker(0, callback));
            markCreated();
            markStarted();
        }
    }

    public GoProFragment() {
        GoProOwnerProvider ownerProvider = new GoProOwnerProvider(this);
        this.goProViewModelLazy = CoroutineUtils.newAsyncHolder(this, ReflectionHolder.getOrCreateKotlinClass(VM.class), new GoProViewModelStoreProvider(ownerProvider), null);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered on every onCreate because this observer is tied to the fragment's lifecycle.
        ObservableState premiumEvents = ((VM) this.goProViewModelLazy.getValue()).premiumEvents;
        premiumEvents.observe(this, new PremiumObserver(premiumEvents, premiumEvents, this));
    }


}
