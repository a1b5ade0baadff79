package app.core;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import eltatro.T2S.copy2speak.settings.C2SSettingsVM;

public final class SettingsExtraFragment extends SettingsPageFragment {
    @Override // app.core.SettingsPageFragment
    public final int getLayoutResId() {
        return eltatro.T2S.R.layout.c2s_settings_extra;
    }

    @Override // app.core.SettingsPageFragment
    public final void onViewCreated(View view, Activity2 lifecycleOwner, Bundle savedInstanceState) {
        // Reads that make sure the binding classes are initialized before binding.
        int bindingId = C2sSettingsExtraBinding.BINDING_ID;
        DataBinderMapperImpl mapper = BindingUtil.MAPPER;
        // Binds the already inflated view to the extra settings layout.
        C2sSettingsExtraBinding binding = (C2sSettingsExtraBinding) ViewDataBinding.j(eltatro.T2S.R.layout.c2s_settings_extra, view, null);
        C2SSettingsVM viewModel = getParentPage().getViewModel();
        binding.setVm(viewModel);
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        binding.setLifecycleOwner(lifecycleOwner);
        Observable prefsObservable = viewModel.prefs.asObservable();
        // Both observers are tied to the lifecycle owner, so they stop with the view.
        prefsObservable.observe(lifecycleOwner, new PrefsObserver(prefsObservable, prefsObservable, viewModel));
        Observable observable = viewModel.foregroundFlag;
        observable.observe(lifecycleOwner, new ForegroundFlagObserver(observable, observable, viewModel));
    }
}
