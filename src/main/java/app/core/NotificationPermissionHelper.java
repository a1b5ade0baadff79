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

import eltatro.T2S.R;
import eltatro.android.incubation.lifecycle.LifecycleObserverKt;

public final class NotificationPermissionHelper {
    public final NotificationManager notificationManager;
    public final j95 notificationsEnabledState;

    public NotificationPermissionHelper(Application a) {
        NotificationManager me = q50.m(a);
        this.notificationManager = me;
        this.notificationsEnabledState = am2.f(Build.VERSION.SDK_INT >= 24 ? me.areNotificationsEnabled() : true);
        if (Build.VERSION.SDK_INT >= 24) {
            a.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {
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

        public PermissionRequester(ActivityProvider a, k32 l) {
            this.permissionLauncher = (w3<String>) (w3) l;
            this.activityProvider = a;
        }
        public final o52<ComponentActivity> activityProvider;
        public final w3<String> permissionLauncher;

        public static void openNotificationSettings(ComponentActivity activity) {
            if (activity.isDestroyed()) {
                return;
            }
            Intent intent8;
            if (Build.VERSION.SDK_INT >= 26) {
                intent8 = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                intent8.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
            } else {
                // Older releases read the package and uid from plain extras
                intent8 = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                intent8.putExtra("app_package", activity.getPackageName());
                intent8.putExtra("app_uid", activity.getApplicationInfo().uid);
            }
            Object n;
            try {
                activity.startActivity(intent8, null);
                Object obj8 = he6.a;
                n = obj8;
            } catch (Throwable th) {
                n = new lm4.a(th);
            }
            if (!(lm4.a(n) == null)) {
                Toast.makeText(activity, R.string.fuck_oem, 0).show();
            }
        }

        public final void requestIfNeeded() {
            if (Build.VERSION.SDK_INT < 24) {
                return;
            }
            boolean z = NotificationPermissionHelper.this.notificationManager.areNotificationsEnabled();
            NotificationPermissionHelper.this.notificationsEnabledState.setValue(z);
            if (z) {
                return;
            }
            ComponentActivity p1 = (ComponentActivity) this.activityProvider.d();
            if (Build.VERSION.SDK_INT >= 33) {
                LifecycleObserverKt.addObserverWrapper(p1.G, new SettingsReturnObserver(p1));
                this.permissionLauncher.a("android.permission.POST_NOTIFICATIONS", null);
            } else {
                PermissionRequester.openNotificationSettings(p1);
            }
        }



        public final class SettingsReturnObserver extends LifecycleStartStopObserver {

            public long startedAtMillis;


            public final DeferredRunnable2 recheckTask;

            public final ComponentActivity activity;

            public SettingsReturnObserver(ComponentActivity activity) {
                this.activity = activity;
                this.recheckTask = new DeferredRunnable2(0, this, PermissionRequester.this);
            }

            @Override
            public final void onStart() {
                this.startedAtMillis = SystemClock.uptimeMillis();
                MainHandler.a(this.recheckTask);
            }

            @Override
            public final void onStop() {
                if (this.startedAtMillis == 0) {
                    MainHandler.d(this.recheckTask, 2000);
                } else {
                    x13 registered = this.observer;
                    if (registered == null) {
                        throw new AssertionError();
                    }
                    this.activity.G.c(registered);
                    // Stopped shortly after starting: open the notification settings screen
                    if (SystemClock.uptimeMillis() - this.startedAtMillis < 600) {
                        PermissionRequester.openNotificationSettings(this.activity);
                    }
                }
            }
        }
    }

    public final PermissionRequester register(h32 f) {
        if (f.d0) {
            throw new IllegalArgumentException();
        }
        ActivityProvider a = new ActivityProvider(f);
        u3 contract = new u3();
        k32 l = (k32) f.w0(new PermissionResultCallback(this), contract);
        return new PermissionRequester(a, l);
    }
}
