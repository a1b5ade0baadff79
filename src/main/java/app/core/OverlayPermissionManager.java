/*
 * Tracks whether the app may draw over other apps and opens the system screen to change it. The
 * current permission is read once at construction into an observable holder, and a listener
 * refreshes it on request. On API 26 exactly, that refresh is posted 800 ms later rather than run
 * at once.
 */
package app.core;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import eltatro.T2S.R;

public final class OverlayPermissionManager {

    public interface OverlayListener {
        void onPermissionChanged();
    }

    public class BasicOverlayListener implements OverlayListener {
        @Override
        public void onPermissionChanged() {
            // Reads the permission from the system on each call and pushes the result into the
            // shared holder.
            OverlayPermissionManager.this.overlayPermissionState.setValue(Settings.canDrawOverlays(application));
        }
    }

    public final class DelayedOverlayListener extends BasicOverlayListener {
        // Lets the delayed task run the base refresh
        public static void runBaseRefresh(DelayedOverlayListener listener) {
            listener.baseOnPermissionChanged();
        }

        @Override
        public final void onPermissionChanged() {
            MainHandler.postDelayed(() -> runBaseRefresh(this), 800L);
        }

        private void baseOnPermissionChanged() {
            super.onPermissionChanged();
        }
    }

    public static void openOverlaySettings(final BaseFragment2 fragment) {
        final int sdkInt = Build.VERSION.SDK_INT;
        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
        StringBuilder packageUri = StringBuilderFactory.create("package:");
        packageUri.append(AppContext.packageName());
        intent.setData(Uri.parse(packageUri.toString()));
        try {
            // Only API 26 uses startActivityForResult with request code 0; all other levels start
            // the activity plainly.
            if (sdkInt == 26) {
                fragment.startActivityForResult(intent, 0);
            } else {
                fragment.startActivity(intent, null);
            }
        } catch (Exception e) {
            int i = MessageDialog.DIALOG_ID;
            FragmentActivity activity = fragment.requireActivity();
            String message = activity.getString(R.string.fuck_oem);
            String button = activity.getString(R.string.close);
            MessageDialog dialog = new MessageDialog();
            Bundle bundle = new Bundle();
            // No title is passed; only the message and the close label are set.
            bundle.putString("title", null);
            bundle.putString("msg", message);
            bundle.putString("btn", button);
            dialog.setArguments(bundle);
            dialog.show(activity.getSupportFragmentManager(), StringBuilderFactory.create("MD_").append(dialog.hashCode()).toString());
        }
    }
    public final Application application;
    public final BasicOverlayListener listener;
    public final ValueHolder4<Boolean> overlayPermissionState;

    public OverlayPermissionManager(Application application) {
        this.application = application;
        int sdkInt = Build.VERSION.SDK_INT;
        this.overlayPermissionState = new ValueHolder4<>(Boolean.valueOf(Settings.canDrawOverlays(application)));
        // API 27 and up, and anything below 26, get the immediate listener; only API 26 gets the
        // delayed one.
        this.listener = sdkInt >= 27 ? new BasicOverlayListener() : sdkInt >= 26 ? new DelayedOverlayListener() : new BasicOverlayListener();
    }
}
