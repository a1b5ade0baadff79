/*
 * Dependency injection component whose inject methods copy values from the application component's
 * providers, or fresh helper objects, into fragment and dialog fields. Two ComponentProviders,
 * created once per component with indices 0 and 1, build the ViewModel and DropdownMenuViewModel
 * types on every get, and the two dialog injectors hand them to a ViewModelStoreHolder. Inject
 * methods with empty bodies and every onEvent method do nothing. The view model factory factory
 * comes from the activity component.
 */
package app.core;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.Preconditions;
import app.ViewModelHostFragment;
import eltatro.T2S.ads.BaseADFragment;
import eltatro.T2S.settings.notification.EnableNotificationRecommendSnackBarFragment;
import javax.inject.Provider;

public final class InjectorComponent extends BaseHost {
    public final ApplicationComponent appComponent;
    public final ActivityComponent2 activityComponent;
    public ComponentProvider<ViewModel> primaryProvider;
    public ComponentProvider<DropdownMenuViewModel> secondaryProvider;

    public InjectorComponent(
            ApplicationComponent applicationComponent,
            ActivityModule activityModule,
            ActivityComponent2 activityComponent
    ) {
        this.appComponent = applicationComponent;
        this.activityComponent = activityComponent;
        // Each index must match the type argument, because get chooses what to build by index and
        // casts the result to T unchecked.
        this.primaryProvider = new ComponentProvider<>(applicationComponent, this, 0);
        this.secondaryProvider = new ComponentProvider<>(applicationComponent, this, 1);
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return this.activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public final void injectDrawerFragment(DrawerFragment drawerFragment) {
    }

    @Override
    public final void injectFragment() {
    }

    @Override
    public final void injectAccountFragment(FileNavFragment fragment) {
        fragment.stateProvider = this.appComponent.stateProvider.get();
        // A new CommonUtils is made for every injection, while the other two values come from
        // application providers.
        fragment.prefs = new CommonUtils();
        fragment.fileListSource = this.appComponent.fileListSource.get();
    }

    @Override
    public final void injectBaseADFragment(BaseADFragment fragment) {
    }

    @Override
    public final void injectBottomSheet(BottomSheetDialogFragment bottomSheetFragment) {
        bottomSheetFragment.fileListSource = this.appComponent.fileListSource.get();
    }

    @Override
    public final void injectHomeFragment(HomeFragment fragment) {
        fragment.stateProvider = this.appComponent.stateProvider.get();
    }

    @Override
    public final void injectNotificationFragment(EnableNotificationRecommendSnackBarFragment fragment) {
        fragment.settings = this.appComponent.notificationSettings.get();
    }

    @Override
    public final void injectOptionsFragment(LoggerSettingsFragment fragment) {
        fragment.logManager = this.appComponent.logManager.get();
    }

    @Override
    public final void injectPreferenceFragment(TtsSettingsFragment fragment) {
        // This and injectSetupFragment both fill viewModelFactory from the notificationSettings
        // provider.
        fragment.viewModelFactory = this.appComponent.notificationSettings.get();
    }

    @Override
    public final void injectPrimaryDialog(ViewModelHostFragment fragment) {
        // The holder receives the provider rather than a view model, so a view model is built only
        // when get is called.
        fragment.viewModelHolder = new ViewModelStoreHolder<>(this.primaryProvider);
    }

    @Override
    public final void injectSecondaryDialog(DropdownMenuFragment fragment) {
        fragment.viewModelHolder = new ViewModelStoreHolder<>(this.secondaryProvider);
    }

    @Override
    public final void injectSetupFragment(BatteryHelpFragment fragment) {
        fragment.viewModelFactory = this.appComponent.notificationSettings.get();
    }

    @Override
    public final void injectSettingsDialog(SettingsDialogFragment dialog) {
        dialog.utils = new CommonUtils();
    }

    @Override
    public final void injectViewModel(TtsEaDialogFragment dialog) {
        // Hilt's ApplicationContextModule resolves the Application from the stored context.
        dialog.application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.appComponent.context);
        dialog.settings = this.appComponent.appSettings.get();
    }

    @Override
    public final void onEventB() {}
    @Override
    public final void onEventC() {}
    @Override
    public final void onEventE() {}
    @Override
    public final void onEventF() {}
    @Override
    public final void onEventG() {}
    @Override
    public final void onEventI() {}
    @Override
    public final void onEventK() {}
    @Override
    public final void onEventL() {}
    @Override
    public final void onEventM() {}
    @Override
    public final void onEventN() {}
    @Override
    public final void onEventP() {}
    @Override
    public final void onEventR() {}
    @Override
    public final void onEventS() {}
    @Override
    public final void onEventT() {}
    @Override
    public final void onEventU() {}
    @Override
    public final void onEventW() {}
    @Override
    public final void onEventX() {}
    @Override
    public final void onEventY() {}
    @Override
    public final void onEventZ() {}
    @Override
    public final void onEventA1() {}
    @Override
    public final void onEventB1() {}
    @Override
    public final void onEventC1() {}
    @Override
    public final void onEventD1() {}
    @Override
    public final void onEventE1() {}
    @Override
    public final void onEventF1() {}
    @Override
    public final void onEventG1() {}
    @Override
    public final void onEventH1() {}

    public static final class ComponentProvider<T extends ViewModelBase> implements Provider<T> {
        public final ApplicationComponent component;
        public final InjectorComponent owner;
        public final int index;

        public ComponentProvider(ApplicationComponent component, InjectorComponent owner, int index) {
            this.component = component;
            this.owner = owner;
            this.index = index;
        }

        @Override
        public final T get() {
            Object result;
            if (this.index == 0) {
                // Index 0 passes the billing provider handle itself, not its value, while the
                // state controller is read now.
                ApplicationComponent.ProviderHandle copy = this.component.billingProvider;
                StateController provider = this.component.stateProvider.get();
                result = new ViewModel(copy, provider);
            } else if (this.index == 1) {
                // Index 1 resolves all three dependencies now, casting the billing value to
                // BillingController.
                BillingController provider = (BillingController) this.component.billingProvider.get();
                StateController timerProvider = this.component.stateProvider.get();
                VisibilityProvider helper = this.component.timerProvider.get();

                KeyValue defaultValue = KeyDefaults.defaultKey;
                // Dagger's check throws NullPointerException if the default key is null.
                Preconditions.checkNotNullFromProvides(defaultValue);
                ViewModelKeyHolder keyHolder = new ViewModelKeyHolder(defaultValue);

                result = new DropdownMenuViewModel(provider, timerProvider, helper, keyHolder);
            } else {
                int idx = this.index;
                // Any other index cannot be built and fails with an AssertionError carrying the
                // index.
                throw new AssertionError(idx);
            }
            return (T) result;
        }
    }
}
