/*
 * Inflates fc_settings and binds it through data binding to the shared FloatingControlPrefs
 * instance. The given lifecycle owner lets the layout's observable values update while the view
 * lives.
 */
package eltatro.T2S.floatingcontrol;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import app.core.BaseFragment;
import app.core.FloatingControlPrefs;
import app.core.ThemeSettingsBinding;
import eltatro.T2S.R;

/**
 * The floating control's options (layout fc_settings), shown while the overlay permission is
 * granted: the enable switch, and while enabled the options stored in FloatingControlPrefs.
 */
public final class FloatingControlOptionsFragment extends BaseFragment {
    public FloatingControlOptionsFragment() {
        super(R.layout.fc_settings);
    }

    @Override
    public final void onViewCreatedWithBindings(View view, LifecycleOwner owner, Bundle savedInstanceState) {
        // Builds the binding around the view that is already inflated; its first argument is null.
        ThemeSettingsBinding binding = new ThemeSettingsBinding(null, view);
        binding.setViewModel(FloatingControlPrefs.instance);
        binding.setLifecycleOwner(owner);
    }
}
