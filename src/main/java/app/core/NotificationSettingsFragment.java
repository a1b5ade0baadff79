/*
 * Inflates the notification settings layout. Once the view exists, it binds the layout to the
 * given lifecycle owner and to the single NotificationSettings instance.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public final class NotificationSettingsFragment extends BaseFragment {
    public NotificationSettingsFragment() {
        super(eltatro.T2S.R.layout.notification_compat_settings);
    }

    @Override
    public void onViewCreatedWithBindings(View view, LifecycleOwner act, Bundle args) {
        NotificationCompatSettingsBinding binding = new NotificationCompatSettingsBinding(null, view);
        binding.setLifecycleOwner(act);
        binding.setSettings(NotificationSettings.INSTANCE);
    }
}
