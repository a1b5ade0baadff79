/*
 * Tracks whether the app may post notifications and helps the user turn them on. One
 * MutableStateFlow holds the answer and is refreshed from the NotificationManager at construction,
 * on every activity start, in requestIfNeeded, and after each permission answer.
 * register(fragment) pairs a permission launcher with the fragment's activity in a
 * PermissionRequester. Its requestIfNeeded either launches the runtime permission request (API
 * 33+) or opens the system notification settings. On API 33+ a SettingsReturnObserver watches the
 * activity's stop and start around the request and falls back to the settings screen.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import eltatro.T2S.R;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class NotificationPermissionHelper {
    public final NotificationManager notificationManager;
    /**
     * Below API 24 this stays true, because no code path re-reads it there.
     */
    public final MutableStateFlow<Boolean> notificationsEnabledState;

    public NotificationPermissionHelper(Application a) {
        NotificationManager me = (NotificationManager) a.getSystemService(Application.NOTIFICATION_SERVICE);
        this.notificationManager = me;
        this.notificationsEnabledState = StateFlowKt.MutableStateFlow(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? me.areNotificationsEnabled() : true);
        // The lifecycle callbacks are registered only where areNotificationsEnabled exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            a.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {
                    // Re-read on each activity start, so a change made in system settings shows up
                    // when the user comes back.
                    NotificationPermissionHelper.this.notificationsEnabledState.setValue(NotificationPermissionHelper.this.notificationManager.areNotificationsEnabled());
                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });
        }
    }


    public final class PermissionRequester {

        /**
         * activityProvider is called only when a request is needed, so the fragment need not be
         * attached when the requester is built.
         */
        public PermissionRequester(Function0<ComponentActivity> activityProvider, ActivityResultLauncher<String> permissionLauncher) {
            this.permissionLauncher = permissionLauncher;
            this.activityProvider = activityProvider;
        }
        public final Function0<ComponentActivity> activityProvider;
        public final ActivityResultLauncher<String> permissionLauncher;

        /**
         * For a destroyed activity this returns silently. Any Throwable from startActivity, such
         * as no screen handling the action, shows a short toast instead of propagating.
         */
        public static void openNotificationSettings(ComponentActivity activity) {
            if (activity.isDestroyed()) {
                return;
            }
            Intent intent;
            // API 26+ takes the package through the platform's extra key.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
            } else {
                // Older releases read the package and uid from plain extras
                intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", activity.getPackageName());
                intent.putExtra("app_uid", activity.getApplicationInfo().uid);
            }
            try {
                activity.startActivity(intent, null);
            } catch (Throwable th) {
                Toast.makeText(activity, R.string.fuck_oem, Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * The state flow is refreshed before deciding, so callers see the current value even when
         * nothing is requested.
         */
        public final void requestIfNeeded() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                return;
            }
            boolean enabled = NotificationPermissionHelper.this.notificationManager.areNotificationsEnabled();
            NotificationPermissionHelper.this.notificationsEnabledState.setValue(enabled);
            if (enabled) {
                return;
            }
            // Reached only when notifications are off; requireActivity throws if the fragment is
            // no longer attached.
            ComponentActivity activity = this.activityProvider.invoke();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The observer is added before the launch, so it is in place for the stop and
                // start around the request.
                activity.getLifecycle().addObserver(new SettingsReturnObserver(activity));
                this.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
            } else {
                PermissionRequester.openNotificationSettings(activity);
            }
        }



        /**
         * Lives for a single request: every path that finishes its work removes it from the
         * activity's lifecycle.
         */
        public final class SettingsReturnObserver implements DefaultLifecycleObserver {

            /**
             * Zero until onStart runs; the zero case picks the delayed path in onStop.
             */
            public long startedAtMillis;


            public final Runnable recheckTask;

            public final ComponentActivity activity;

            public SettingsReturnObserver(ComponentActivity activity) {
                this.activity = activity;
                // No answer within the wait: the observer goes and the settings screen opens.
                this.recheckTask = () -> {
                    activity.getLifecycle().removeObserver(this);
                    PermissionRequester.openNotificationSettings(activity);
                };
            }

            @Override
            public final void onStart(@NonNull LifecycleOwner owner) {
                // Adding an observer to an already started activity replays onStart, so this
                // usually runs at registration time.
                this.startedAtMillis = SystemClock.uptimeMillis();
                // A later start cancels any pending fallback.
                MainHandler.removeCallbacks(this.recheckTask);
            }

            @Override
            public final void onStop(@NonNull LifecycleOwner owner) {
                if (this.startedAtMillis == 0) {
                    // Stopped before any start was seen: the fallback waits 2000 ms via
                    // MainHandler, and a start within that time cancels it.
                    MainHandler.postDelayed(this.recheckTask, 2000);
                } else {
                    this.activity.getLifecycle().removeObserver(this);
                    // Stopped shortly after starting: open the notification settings screen
                    if (SystemClock.uptimeMillis() - this.startedAtMillis < 600) {
                        PermissionRequester.openNotificationSettings(this.activity);
                    }
                }
            }
        }
    }

    /**
     * Must be called while the fragment is still in its creation phase, since the launcher is
     * registered here.
     */
    public final PermissionRequester register(Fragment fragment) {
        // registerForActivityResult itself refuses a fragment that is past its creation.
        Function0<ComponentActivity> activityProvider = fragment::requireActivity;
        // The answer to the permission request updates the enabled state.
        ActivityResultLauncher<String> permissionLauncher = fragment.registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                granted -> this.notificationsEnabledState.setValue(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? this.notificationManager.areNotificationsEnabled() : true));
        // The requester holds only the lazy activity supplier and the launcher; shared state stays
        // on this helper.
        return new PermissionRequester(activityProvider, permissionLauncher);
    }
}
