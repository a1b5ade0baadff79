package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.DialogFragment;

import eltatro.android.app.FragmentExtensionsKt;
import kotlin.Unit;

/**
 * The notification help dialog: explains the playback notification and asks for the permission to
 * post it.
 */
public final class BatteryHelpFragment extends DialogFragment {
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
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ComposeView view = new ComposeView(inflater.getContext());
        BatterySensorScreenKt.setScreen(view, new BatterySensorScreen(new Actions()));
        return view;
    }

    public final class Actions implements BatterySensorScreen.ScreenCallbacks {

        public Actions() {
        }


        @Override
        public final void onCancel() {
            FragmentExtensionsKt.runWhenStarted(BatteryHelpFragment.this, () -> {
                dismiss();
                return Unit.INSTANCE;
            });
        }

        @Override
        public final void onEnable() {
            // Enable runs the same deferred step as the cancel button, then asks for the
            // permission if needed.
            onCancel();
            NotificationPermissionHelper.PermissionRequester pr = viewModel;
            pr.requestIfNeeded();
        }
    }
}
