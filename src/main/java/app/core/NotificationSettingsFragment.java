package app.core;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

public final class NotificationSettingsFragment extends BaseFragment {
    public NotificationSettingsFragment() {
        super(eltatro.T2S.R.layout.notification_compat_settings);
    }

    @Override
    public void onBindView(View view, Activity2 act, Bundle args) {
        int bindingId = NotificationCompatSettingsBinding.BINDING_ID;
        DataBinderMapperImpl mapper = BindingUtil.mapper;
        NotificationCompatSettingsBinding binding = (NotificationCompatSettingsBinding) ViewDataBinding.bind(eltatro.T2S.R.layout.notification_compat_settings, view, null);
        binding.setLifecycleOwner(act);
        binding.setSettings(NotificationCompatSettings.INSTANCE);
    }
}
