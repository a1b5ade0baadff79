/*
 * Caches a key-to-string map read from a content provider, keeping one instance per URI in a
 * static cache. Each instance registers a content observer when created. The map is loaded lazily
 * on first lookup, using double-checked locking on a volatile field. clearCache unregisters every
 * observer and empties the static cache.
 */
package app.core;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Binder;
import android.os.StrictMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public final class SettingsMapCache implements ObjectLookup {
    /**
     * Keyed by URI and guarded by the class monitor, which getInstance and clearCache both hold.
     */
    public static final KeyedCache CACHES = new KeyedCache();
    public static final String[] KEY_VALUE_PROJECTION = {"key", "value"};
    public final SettingsObserver observer = new SettingsObserver(this);
    public final Object lock = new Object();
    public final ArrayList listeners = new ArrayList();
    public final ContentResolver resolver;
    public final Uri uri;
    public final Runnable onChange;
    /**
     * Null until loaded, and reset to null when loading fails, so the next lookup tries again.
     */
    public volatile Map map;

    public SettingsMapCache(ContentResolver contentResolver, Uri uri, Runnable runnable) {
        contentResolver.getClass();
        uri.getClass();
        this.resolver = contentResolver;
        this.uri = uri;
        this.onChange = runnable;
        contentResolver.registerContentObserver(uri, false, this.observer);
    }

    /**
     * Returns the cached instance for the URI, creating it on first use; the runnable only matters
     * for that first creation. A SecurityException from the constructor yields null, and one from
     * put returns an uncached instance.
     */
    public static SettingsMapCache getInstance(ContentResolver contentResolver, Uri uri, Runnable runnable) {
        SettingsMapCache settingsMapCache;
        synchronized (SettingsMapCache.class) {
            CacheMap cacheMap = CACHES;
            settingsMapCache = (SettingsMapCache) cacheMap.getOrDefault(uri, null);
            if (settingsMapCache == null) {
                try {
                    settingsMapCache = new SettingsMapCache(contentResolver, uri, runnable);
                    try {
                        cacheMap.put(uri, settingsMapCache);
                    } catch (SecurityException e) {
                    }
                } catch (SecurityException e2) {
                }
            }
        }
        return settingsMapCache;
    }

    /**
     * Static synchronized, so it shares the class monitor with getInstance and cannot interleave
     * with creation.
     */
    public static synchronized void clearCache() {
        for (SettingsMapCache settingsMapCache : (Iterable<SettingsMapCache>) (Iterable) CACHES.values()) {
            settingsMapCache.resolver.unregisterContentObserver(settingsMapCache.observer);
        }
        CACHES.clear();
    }

    @Override
    public final Object lookup(String str) {
        // Returns null for a missing key, and also for every key when loading failed and the map
        // is empty.
        return (String) loadMap().get(str);
    }

    public final Map loadMap() {
        // Fast path reads the volatile once; the second read under the lock stops two threads from
        // both loading.
        Map map = this.map;
        if (map == null) {
            synchronized (this.lock) {
                map = this.map;
                if (map == null) {
                    // Disk reads are allowed for this thread only during the load; the finally
                    // block restores the previous policy on every path.
                    StrictMode.ThreadPolicy threadPolicyAllowThreadDiskReads = StrictMode.allowThreadDiskReads();
                    try {
                        MapLoader loader = new MapLoader(14, this);
                        try {
                            map = (Map) loader.load();
                        } catch (SecurityException e) {
                            // retry with the app's own identity
                            long jClearCallingIdentity = Binder.clearCallingIdentity();
                            try {
                                map = (Map) loader.load();
                            } finally {
                                Binder.restoreCallingIdentity(jClearCallingIdentity);
                            }
                        }
                    } catch (SecurityException | SQLiteException | IllegalStateException e2) {
                        // A failed retry or a database or state error leaves map null, which is
                        // stored so later calls retry the load.
                        map = null;
                    } finally {
                        StrictMode.setThreadPolicy(threadPolicyAllowThreadDiskReads);
                    }
                    this.map = map;
                }
            }
        }
        // Callers never receive null; an empty map stands in for a failed load.
        return map != null ? map : Collections.emptyMap();
    }
}
