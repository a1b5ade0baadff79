/*
 * Inflates the engine settings layout and connects it to an EngineSettingsViewModel that is
 * created once per fragment in onCreate. Each onCreateView hands the new binding to that view
 * model and initializes it. It switches on extended mode only when the app reports it, then gives
 * both panels the same PanelTouchListener instance. The view model outlives each view, while the
 * fragment's own binding reference lasts only until onDestroyView.
 */
package eltatro.T2S.tts.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import shared.BaseFragment;
import shared.BindingInflater;
import shared.EngineSettingsViewModel;
import shared.PanelTouchListener;
import shared.R;
import shared.SettingsEngineFragmentBinding;
import shared.TtsApp;

public class EngineSettingsFragment extends BaseFragment {
    private EngineSettingsViewModel viewModel;
    private SettingsEngineFragmentBinding binding;

    @Override
    public void onCreate(Bundle ic) {
        super.onCreate(ic);
        registerViewModel(viewModel = new EngineSettingsViewModel());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = BindingInflater.inflate(inflater, R.layout.settings_engine_fragment
                , container, false);
        binding.setViewModel(viewModel);
        viewModel.binding = binding;
        viewModel.init();
        if (TtsApp.instance.isExtendedMode()) {
            viewModel.enableExtendedMode();
        }

        binding.contentPanel.setOnTouchListener(PanelTouchListener.INSTANCE);
        binding.optionsPanel.setOnTouchListener(PanelTouchListener.INSTANCE);

        return binding.root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the fragment's reference is cleared here; viewModel.binding still points at the old
        // binding until the next onCreateView replaces it.
        binding = null;
    }
}
