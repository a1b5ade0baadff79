/*
 * Settings screen built from the c2s_settings layout. Once the view exists, it takes the view
 * model from the hosting component, binds it to the layout, fills the mode spinner with two
 * labels, and registers a SpinnerSelectionBinder as an observer of the stored mode value. The
 * binder receives the binding and the settings cache, so the spinner and the stored mode can be
 * linked through it.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import eltatro.T2S.R;
import eltatro.T2S.copy2speak.settings.C2SSettingsVM;

public final class C2SSettingsFragment extends HostedFragment {

    public C2SSettingsFragment() {
        super(R.layout.c2s_settings);
    }


    @Override
    public void onViewCreatedWithBindings(@NonNull View view, @NonNull LifecycleOwner owner, @Nullable Bundle savedInstanceState) {
        // Bind the view model to the inflated layout
        final C2SSettingsVM model = findHost().getViewModel();
        // The binding is created on the already inflated view rather than inflating a new one.
        C2SSettingsBinding binding = new Copy2SpeakSettingsBinding(null, view);
        binding.setViewModel(model);
        binding.setLifecycleOwner(owner);

        final SettingsCache modeSetting = model.prefs;
        final Context hostContext = this.requireContext();

        final String askPopBtn = this.getString(R.string.c2s_mode_pop_btn);
        final String speak = this.getString(R.string.c2s_mode_speak_directly);

        // Entry order is fixed: the pop-up-button mode first and the speak-directly mode second.
        // Each label is c2s_set_mode_when formatted with the matching mode string.
        binding.modeSpinner.setAdapter(new ArrayAdapter<>(hostContext, R.layout.c2s_spinner_item, java.util.Arrays.asList(
                hostContext.getString(R.string.c2s_set_mode_when, askPopBtn),
                hostContext.getString(R.string.c2s_set_mode_when, speak))));

        final ValueHolder4<Integer> modeState = modeSetting.getC2sMode();
        // The observer is registered with the lifecycle owner passed into this method, not the
        // fragment itself.
        modeState.observe(owner, new SpinnerSelectionBinder(modeState, modeState, this, binding, modeSetting, owner));
    }

}
