/*
 * Settings page that inflates the c2s_settings_extra layout and binds it to the parent page's
 * C2SSettingsVM. It registers two observers tied to the given lifecycle owner: one on the
 * preferences' C2S mode holder and one on the view model's foreground flag.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import eltatro.T2S.copy2speak.settings.C2SSettingsVM;

public final class SettingsExtraFragment extends SettingsPageFragment {
    @Override // app.core.SettingsPageFragment
    public final int getLayoutResId() {
        return eltatro.T2S.R.layout.c2s_settings_extra;
    }

    @Override // app.core.SettingsPageFragment
    public final void onViewCreated(View view, LifecycleOwner lifecycleOwner, Bundle savedInstanceState) {
        C2sSettingsExtraBinding binding = new C2sSettingsExtraBinding(null, view);
        // The view model comes from the parent page, so its state lives with that page and not
        // with this fragment.
        C2SSettingsVM viewModel = getParentPage().getViewModel();
        binding.setVm(viewModel);
        binding.setLifecycleOwner(lifecycleOwner);
        ValueHolder4 prefsObservable = viewModel.prefs.getC2sMode();
        // Each observer receives the observed holder twice together with the view model, and is
        // registered against the same lifecycle owner as the binding.
        prefsObservable.observe(lifecycleOwner, new SettingsValueObserver(prefsObservable, prefsObservable, viewModel));
        ValueHolder4 observable = viewModel.foregroundFlag;
        observable.observe(lifecycleOwner, new ForegroundFlagObserver(observable, observable, viewModel));
    }
}
