/*
 * Hosts the auto-sleep screen in a fragment; its view is a ComposeView whose content wraps the
 * fragment's view model.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewModelProvider;

import eltatro.T2S.tts.settings.autosleep.AutoSleepSettingsVMImpl;

/**
 * The auto-sleep page of the more TTS options; its view model comes from the graph.
 */
public final class AutoSleepSettingsFragment extends BaseFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ComposeView view = new ComposeView(inflater.getContext());
        // The model is scoped to this fragment and built by the factory that BaseFragment
        // supplies, so it outlives a configuration change.
        AutoSleepSettingsScreenKt.setScreen(view, new AutoSleepSettingsScreen(new ViewModelProvider(this).get(AutoSleepSettingsVMImpl.class)));
        return view;
    }
}
