/*
 * Inflates the c2s_repeat_settings layout and binds it to the view model that the settings host
 * shares. The activity is the lifecycle owner, so bound values update while that activity is
 * active.
 */
package eltatro.T2S.copy2speak.settings;

import android.os.Bundle;
import android.view.View;

import app.core.Activity2;
import app.core.C2sRepeatSettingsBinding;
import app.core.HostedFragment;
import eltatro.T2S.R;

public final class C2sRepeatSettingsFragment
        extends HostedFragment
{
     public C2sRepeatSettingsFragment()
     {
         super(R.layout.c2s_repeat_settings);
     }

     @Override
     public final void onViewCreated(final View root, final Activity2 activity, final Bundle savedInstanceState)
     {
          final C2SSettingsVM viewModel = getSettingsHost().getSettingsViewModel();
          final C2sRepeatSettingsBinding binding = C2sRepeatSettingsBinding.bind(root);
          binding.setViewModel(viewModel);
          binding.setLifecycleOwner(activity);
     }
}
