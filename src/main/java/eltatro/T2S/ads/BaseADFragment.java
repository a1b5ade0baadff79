/*
 * Base fragment that drives ad display through a view model. onCreate gets VM lazily and attaches
 * AdInitializer to the state LiveData once per view model. It then observes adEvents with
 * AdStateObserver and settingsEvents with SettingsLaunchObserver. Subclasses supply onAdDismissed
 * and onAdDisplay, which AdStateObserver calls.
 */
package eltatro.T2S.ads;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import app.core.ConsumableValue;
import app.core.HiltBaseFragment4;
import app.core.ObservableState;
import app.core.StateController;
import app.core.UnitValue;
import app.core.ViewModelBase;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public abstract class BaseADFragment extends HiltBaseFragment4 {
    public static final int DEFAULT_CODE = 0;
    /**
     * Resolves VM from this fragment's own ViewModelStore via OwnerProvider and
     * ViewModelStoreProvider. The instance is created on the first getValue and survives
     * configuration changes along with the store.
     */
    public final Lazy viewModelLazy;

    public static final class VM extends ViewModelBase {
        /**
         * Each delivered event makes SettingsLaunchObserver open ADPreferenceSettingsActivity.
         */
        public final ObservableState<ConsumableValue<UnitValue>> settingsEvents;
        /**
         * Guards the one-time AdInitializer subscription. Because the flag lives on the view
         * model, a recreated fragment that gets the same VM does not subscribe again.
         */
        public boolean initialized;
        /**
         * Carries Dismissed and Refresh events to AdStateObserver; AdInitializer posts Dismissed
         * here.
         */
        public final ObservableState<ConsumableValue<AdEvent>> adEvents;
        public final StateController stateHolder;

        public VM(StateController stateHolder) {
            super();
            this.stateHolder = stateHolder;
            adEvents = new ObservableState<>();
            settingsEvents = new ObservableState<>();
        }
    }

    /**
     * Two event kinds: Dismissed as a shared singleton, and Refresh carrying the flags passed on
     * to onAdDisplay.
     */
    public static abstract class AdEvent {

        public static final class Dismissed extends AdEvent {
            public static final BaseADFragment.AdEvent.Dismissed INSTANCE =
                    new BaseADFragment.AdEvent.Dismissed();
        }

        public static final class Refresh extends AdEvent {
            public final boolean showAd;
            public final boolean forceRefresh;

            public Refresh(boolean showAd, boolean forceRefresh) {
                super();
                this.showAd = showAd;
                this.forceRefresh = forceRefresh;
            }
        }
    }

    public BaseADFragment() {
        viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(VM.class),
                new ViewModelStoreProvider(new OwnerProvider(this)),
                this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VM vm = (VM) viewModelLazy.getValue();
        if (!vm.initialized) {
            vm.initialized = true;
            LiveData stateLiveData = vm.stateHolder.getState();
            AdInitializer callback = new AdInitializer(vm);
            // The VM itself is the lifecycle owner here, so this observation is tied to the view
            // model rather than to the fragment.
            stateLiveData.observe(vm, callback::invoke);
        }
        ObservableState observable = ((VM) viewModelLazy.getValue()).adEvents;
        // These two observers use the fragment as owner and are added on every onCreate, unlike
        // the guarded subscription above.
        observable.observe(this, new AdStateObserver(observable, observable, this));
        ObservableState observable1 = ((VM) viewModelLazy.getValue()).settingsEvents;
        observable1.observe(this, new SettingsLaunchObserver(observable1, observable1, this));
    }

    public abstract void onAdDismissed();
    public abstract void onAdDisplay(boolean showAd, boolean forceRefresh);
}
