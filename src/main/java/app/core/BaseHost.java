/*
 * Abstract contract of a fragment-level injection component: one inject method per fragment type,
 * plus a set of hooks that take no argument. It combines the Hilt fragment component, the
 * generated-component marker and the view model factory entry point with the app's own
 * per-fragment injector interfaces. A single implementation can therefore be cast to whichever of
 * those interfaces a caller needs. Every body is supplied by a subclass, and the class holds no
 * state and imposes no call order.
 */
package app.core;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import app.ViewModelHostFragment;
import eltatro.T2S.ads.BaseADFragment;
import eltatro.T2S.settings.notification.EnableNotificationRecommendSnackBarFragment;

/**
 * The fragment component: injects each injected fragment and gives the fragments' view model
 * factory. The generated fragment bases reach it through their injector interfaces; the
 * onEvent* methods inject the fragments that have no injected fields.
 */
public abstract class BaseHost implements FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint, DrawerFragmentInjector, FileNavFragmentInjector,
        TtsEaDialogFragmentInjector, LoggerSettingsFragmentInjector, BaseADFragmentInjector, ViewModelHostFragmentInjector, LoadWebPageComponent,
        TtsSettingsFragmentInjector {

    /**
     * The method name does not match its parameter, so go by the type: this one injects a
     * FileNavFragment. Several methods below follow the same pattern, for example injectViewModel,
     * which takes a TtsEaDialogFragment, and injectSetupFragment, which takes a
     * BatteryHelpFragment.
     */
    public abstract void injectAccountFragment(FileNavFragment fragment);

    public abstract void injectBaseADFragment(BaseADFragment fragment);

    public abstract void injectBottomSheet(BottomSheetDialogFragment bottomSheetFragment);

    public abstract void injectHomeFragment(HomeFragment fragment);

    public abstract void injectNotificationFragment(EnableNotificationRecommendSnackBarFragment fragment);

    public abstract void injectOptionsFragment(LoggerSettingsFragment fragment);

    public abstract void injectPreferenceFragment(TtsSettingsFragment fragment);

    public abstract void injectPrimaryDialog(ViewModelHostFragment fragment);

    public abstract void injectSecondaryDialog(DropdownMenuFragment fragment);

    public abstract void injectSetupFragment(BatteryHelpFragment fragment);

    public abstract void injectSettingsDialog(SettingsDialogFragment dialog);

    public abstract void injectViewModel(TtsEaDialogFragment dialog);

    /**
     * Each hook takes nothing and returns nothing, and its letter suffix gives no hint of what it
     * handles. Find the implementation and the callers before renaming or removing one.
     */
    public abstract void onEventB();
    public abstract void onEventC();
    public abstract void onEventE();
    public abstract void onEventF();
    public abstract void onEventG();
    public abstract void onEventI();
    public abstract void onEventK();
    public abstract void onEventL();
    public abstract void onEventM();
    public abstract void onEventN();
    public abstract void onEventP();
    public abstract void onEventR();
    public abstract void onEventS();
    public abstract void onEventT();
    public abstract void onEventU();
    public abstract void onEventW();
    public abstract void onEventX();
    public abstract void onEventY();
    public abstract void onEventZ();
    public abstract void onEventA1();
    public abstract void onEventB1();
    public abstract void onEventC1();
    public abstract void onEventD1();
    public abstract void onEventE1();
    public abstract void onEventF1();
    public abstract void onEventG1();
    public abstract void onEventH1();
}
