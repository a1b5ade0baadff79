package app.core;

import android.os.Bundle;

import eltatro.android.app.FragmentExtensionsKt;

public final class BatteryHelpFragment extends AlertFragment {
    public NotificationPermissionHelper.PermissionRequester viewModel;
    public NotificationPermissionHelper viewModelFactory;

    public BatteryHelpFragment() {
    }

    @Override
    public final void R(Bundle savedInstanceState) {
        super.R(savedInstanceState);
        NotificationPermissionHelper.PermissionRequester permissionRequester;
        NotificationPermissionHelper notificationPermissionHelper = viewModelFactory;
        // viewModelFactory must be set before R runs. The requester is registered here, before any
        // button callback can use it.
        permissionRequester = notificationPermissionHelper.register(this);
        viewModel = permissionRequester;
    }

    @Override
    public final ComposableContent4 k1(an0 scope) {
        return new BatterySensorScreen(new Actions());
    }

    public final class Actions implements ScreenCallbacks {

        public Actions() {
        }


        @Override
        public final void onOpenGuide() {
            FragmentExtensionsKt.runWhenStarted(BatteryHelpFragment.this, () -> {
                c1(false, false);
                return he6.a;
            });
        }

        @Override
        public final void onDismiss() {
            // Dismiss runs the same deferred step as the guide button, then asks for the
            // permission if needed.
            onOpenGuide();
            NotificationPermissionHelper.PermissionRequester pr = viewModel;
            pr.requestIfNeeded();
        }
    }
}
