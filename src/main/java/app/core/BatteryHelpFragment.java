/*
 * Alert fragment that shows a BatterySensorScreen wired to the inner Actions callbacks. onCreate
 * turns viewModelFactory into a permission requester and stores it in viewModel. Both callbacks
 * close the dialog, and onDismiss then asks that requester to request if needed.
 */
package app.core;

import android.os.Bundle;

import androidx.compose.ui.platform.ComposeView;

import app.core.BatterySensorScreen.ScreenCallbacks;
import eltatro.android.app.FragmentExtensionsKt;
import kotlin.Unit;

public final class BatteryHelpFragment extends AlertFragment {
    public NotificationPermissionHelper.PermissionRequester viewModel;
    public NotificationPermissionHelper viewModelFactory;

    public BatteryHelpFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationPermissionHelper.PermissionRequester permissionRequester;
        NotificationPermissionHelper notificationPermissionHelper = viewModelFactory;
        // viewModelFactory must be set before onCreate runs. The requester is registered here,
        // before any button callback can use it.
        permissionRequester = notificationPermissionHelper.register(this);
        viewModel = permissionRequester;
    }

    @Override
    public final ComposableContent4 createContent(ComposeView scope) {
        // Each call builds a new Actions, which reads viewModel through the outer fragment and so
        // sees the requester set in onCreate.
        return new BatterySensorScreen(new Actions());
    }

    public final class Actions implements ScreenCallbacks {

        public Actions() {
        }


        @Override
        public final void onOpenGuide() {
            // dismiss is handed to runWhenStarted instead of being called directly; the lambda
            // returns Unit because the Kotlin function type needs a result.
            FragmentExtensionsKt.runWhenStarted(BatteryHelpFragment.this, () -> {
                dismiss();
                return Unit.INSTANCE;
            });
        }

        @Override
        public final void onDismiss() {
            // First closes the dialog the same way onOpenGuide does, then starts the permission
            // request.
            onOpenGuide();
            NotificationPermissionHelper.PermissionRequester pr = viewModel;
            pr.requestIfNeeded();
        }
    }
}
