/*
 * Keeps the application context and a cache key, and builds a cache name from the package name
 * joined to its version name.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.TreeMap;

public final class PackageCacheKey {
    public final Context appContext;
    public final String cacheKey;
    public final String cacheName;
    public final TreeMap entries;
    public String lastError;
    public String lastWarning;

    public PackageCacheKey(Context context, String str) {
        this.appContext = context.getApplicationContext();
        this.cacheKey = str;
        this.entries = new TreeMap();
        String packageName = context.getPackageName();
        try {
            // For example, package "a.b" at version "1.2" gives "a.b-1.2".
            packageName = packageName + "-" + PackageInfoLookup.from(context).getPackageInfo(0, context.getPackageName()).versionName;
        } catch (PackageManager.NameNotFoundException unused) {
            // If the package info is not found, a log call is made and "-missing" is used in place
            // of the version.
            Logger3.log(6);
            packageName = String.valueOf(packageName).concat("-missing");
        }
        this.cacheName = packageName;
    }
}
