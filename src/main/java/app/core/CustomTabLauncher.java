/*
 * Opens a URI with a VIEW intent that carries custom tab extras. The target browser package is
 * chosen from the browsers that answer a web VIEW probe and also expose the custom tabs service.
 * The choice is cached in a static field shared by all calls. The intent starts from the given
 * context, and a start that throws is retried once with a new-task flag.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.AndroidRuntimeException;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

/**
 * Opens a link in a custom tab of a browser that offers them.
 */
public final class CustomTabLauncher {
    /**
     * This field is static and unsynchronized, so it lasts for the process and is written by
     * whichever thread calls openCustomTab. Null means no package has been chosen yet.
     */
    public static String customTabsPackage;

    /**
     * The chosen package is cached in customTabsPackage; a null result is recomputed on every
     * call.
     */
    public static void openCustomTab(Context context, Uri uri) {
        String browserPackage = customTabsPackage;
        if (browserPackage == null) {
            // Picks a browser that offers the custom tabs service, preferring the default one.
            PackageManager packageManager = context.getPackageManager();
            // The address only serves as a probe, so the package manager lists the apps that would
            // open ordinary web links.
            Intent probe = new Intent("android.intent.action.VIEW", Uri.parse("http://www.example.com"));
            // The package of the resolved activity is taken as the default browser. A null result
            // or missing activity info leaves the default null.
            ResolveInfo defaultInfo = packageManager.resolveActivity(probe, 0);
            ActivityInfo activityInfo;
            String defaultPackage;
            if (defaultInfo != null && (activityInfo = defaultInfo.activityInfo) != null) {
                defaultPackage = activityInfo.packageName;
            } else {
                defaultPackage = null;
            }
            // Flag 0 lists every activity matching the probe, whether or not it is the default.
            List<ResolveInfo> browsers = packageManager.queryIntentActivities(probe, 0);
            ArrayList supported = new ArrayList<>();
            for (ResolveInfo browser : browsers) {
                Intent serviceIntent = new Intent();
                serviceIntent.setPackage(browser.activityInfo.packageName);
                serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
                // A browser counts only if a service in its own package answers the custom tabs
                // action.
                if (packageManager.resolveService(serviceIntent, 0) != null) {
                    supported.add(browser.activityInfo.packageName);
                }
            }
            // With no custom-tabs browser the intent keeps no package, so any viewer may open it.
            if (supported.isEmpty()) {
                customTabsPackage = null;
            } else if (supported.size() == 1) {
                // A single candidate is taken without consulting the default.
                customTabsPackage = (String) supported.get(0);
            } else {
                boolean useDefault = false;
                if (defaultPackage != null && !StringsKt.isBlank(defaultPackage)) {
                    // The default browser is skipped when some app has a specialized handler for the probe.
                    boolean hasSpecializedHandler = false;
                    try {
                        // Flag 64 asks for the resolved intent filters, which the loop below
                        // inspects.
                        List<ResolveInfo> handlers = packageManager.queryIntentActivities(probe, 64);
                        for (ResolveInfo handler : handlers) {
                            IntentFilter filter = handler.filter;
                            // A filter with both a host and a path marks an app that handles
                            // particular links rather than all web pages. Finding one such app
                            // rules out the default.
                            if (filter != null && filter.countDataAuthorities() != 0 && filter.countDataPaths() != 0
                                    && handler.activityInfo != null) {
                                hasSpecializedHandler = true;
                                break;
                            }
                        }
                    } catch (RuntimeException e) {}
                    // Example: with supported [X, D], default D and no specialized handler, D is
                    // chosen. With the default outside supported, the fixed list below is tried
                    // instead.
                    useDefault = !hasSpecializedHandler && supported.contains(defaultPackage);
                }
                if (useDefault) {
                    customTabsPackage = defaultPackage;
                } else if (supported.contains("com.android.chrome")) {
                    customTabsPackage = "com.android.chrome";
                } else if (supported.contains("com.chrome.beta")) {
                    customTabsPackage = "com.chrome.beta";
                } else if (supported.contains("com.chrome.dev")) {
                    customTabsPackage = "com.chrome.dev";
                } else if (supported.contains("com.google.android.apps.chrome")) {
                    customTabsPackage = "com.google.android.apps.chrome";
                }
            }
            browserPackage = customTabsPackage;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        // Extras follow the custom tabs intent protocol: no share menu item, instant apps allowed,
        // and a share state value.
        intent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", false);
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle bundle = new Bundle();
            // The session extra must be present, even with a null binder, for a browser to treat
            // the intent as a custom tab.
            bundle.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(bundle);
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        intent.putExtras(new Bundle());
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 2);
        // A null package also results when several browsers qualify but none is on the fixed list.
        intent.setPackage(browserPackage);
        // An Application context has no task, so a new task flag is added before starting the
        // activity.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            intent.setData(uri);
            context.startActivity(intent, null);
        } catch (AndroidRuntimeException e) {
            e.printStackTrace();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(uri);
            context.startActivity(intent, null);
        }
    }
}
