package app.core;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eltatro.T2S.R;
import eltatro.T2S.copy2speak.settings.C2SSettingsVM;

public final class C2SSettingsFragment extends HostedFragment {

    public C2SSettingsFragment() {
        super(R.layout.c2s_settings);
    }


    @Override
    public void onViewCreated(@NonNull View view, @NonNull Activity2 owner, @Nullable Bundle savedInstanceState) {
        // Bind the view model to the inflated layout
        final C2SSettingsVM model = findHost().getViewModel();
        // Binds to the already inflated view instead of inflating again, so the binding and the
        // fragment share one view tree.
        C2SSettingsBinding binding = (C2SSettingsBinding) ViewDataBinding.j(R.layout.c2s_settings, view, null);
        binding.setViewModel(model);
        // The binding needs a lifecycle owner so its observable fields update the layout only
        // while the owner is active.
        binding.S(owner);

        final int color = Checks.resolveColor(((ComponentPresenters) getPresenters()).firstPresenter.color);
        final ValueHolder4 serviceEnabled = model.serviceEnabled;
        serviceEnabled.observe(owner, new C2SStateObserver(serviceEnabled, serviceEnabled, binding, color));

        final C2SModeSetting modeSetting = model.modeSetting;
        final Context hostContext = this.requireContext();

        final String askPopBtn = this.getString(R.string.c2s_mode_pop_btn);
        final String speak = this.getString(R.string.c2s_mode_speak_directly);

        // The spinner position follows this list order: position 0 is the pop-button mode,
        // position 1 is the speak-directly mode.
        binding.modeSpinner.setAdapter(new ArrayAdapter<>(hostContext, R.layout.c2s_spinner_item, AppUtils.asList(
                hostContext.getString(R.string.c2s_set_mode_when, askPopBtn),
                hostContext.getString(R.string.c2s_set_mode_when, speak))));

        final ValueHolder4 modeState = modeSetting.observable();
        modeState.observe(owner, new SpinnerSelectionBinder(modeState, modeState, this, binding, modeSetting, owner));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only on a fresh create is the extra fragment added; after recreation the child fragment
        // manager restores it, and adding again would stack a second copy into the container.
        if (savedInstanceState == null) {
            final androidx.fragment.app.m fragmentManager = getChildFragmentManager();
            final androidx.fragment.app.a transaction = TransactionHelper.beginTransaction(fragmentManager, fragmentManager);
            // Devices on API 26 or later get the API 26 variant of the extra settings screen;
            // older ones get the base variant.
            transaction.e(R.id.extra_container, Build.VERSION.SDK_INT >= 26 ? new SettingsExtraFragmentApi26() : new SettingsExtraFragment());
            transaction.g();
        }
    }
}
