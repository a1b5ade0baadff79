/*
 * Fragment that shows or removes a pro offer depending on a shared state. Its VM observes the
 * state LiveData from construction and emits false on premiumEvents for Done and true for Idle.
 * onCreate observes those events with PremiumObserver, which shows ProOfferFragment on true and
 * removes the child in fragment_container on false.
 */
package eltatro.T2S.ads;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import app.core.ConsumableValue;
import app.core.InjectedFragment;
import app.core.LiveEvents;
import app.core.ObservableState;
import app.core.SingletonState;
import app.core.StateController;
import app.core.UnitValue;
import app.core.ViewModelBase;
import kotlin.Lazy;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class GoProFragment extends InjectedFragment {
    /**
     * Resolved from this fragment's ViewModelStore through GoProOwnerProvider and
     * GoProViewModelStoreProvider.
     */
    public final Lazy goProViewModelLazy;

    public static final class VM extends ViewModelBase {
        public final ObservableState<ConsumableValue<Boolean>> premiumEvents;

        /**
         * An inner class, so it can reach the enclosing VM's premiumEvents through VM.this.
         */
        final class StateHandler extends Lambda implements Function1 {
            StateHandler() {
                super( 1);
            }

            @Override
            public final Object invoke(Object value) {
                SingletonState state = (SingletonState) value;
                // States other than Done and Idle emit nothing, so the offer stays shown or
                // removed as the last event left it.
                if (state instanceof SingletonState.Done) {
                    LiveEvents.emitWrapped(VM.this.premiumEvents, false);
                } else if (state instanceof SingletonState.Idle) {
                    LiveEvents.emitWrapped(VM.this.premiumEvents, true);
                }

                return UnitValue.INSTANCE;
            }
        }

        /**
         * The VM observes with itself as the lifecycle owner, which is started from its
         * construction on, so LiveData delivers the current value at once.
         */
        public VM(StateController stateHolder) {
            super();
            LiveData stateLiveData = stateHolder.getState();
            // premiumEvents must exist before observe is called, because the current value is
            // delivered at once and the handler writes to premiumEvents.
            premiumEvents = new ObservableState<>();
            StateHandler callback = new StateHandler();
            stateLiveData.observe(this, callback::invoke);
        }
    }

    public GoProFragment() {
        GoProOwnerProvider ownerProvider = new GoProOwnerProvider(this);
        this.goProViewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(VM.class), new GoProViewModelStoreProvider(ownerProvider), this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Observed with the fragment as owner, so events are handled only while the fragment is at
        // least started.
        ObservableState premiumEvents = ((VM) this.goProViewModelLazy.getValue()).premiumEvents;
        premiumEvents.observe(this, new PremiumObserver(premiumEvents, premiumEvents, this));
    }


}
