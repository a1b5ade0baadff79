/*
 * Binds an IBinder to the ads cache service interface descriptor through the shared
 * ParcelableProxy base.
 */
package app.core;

import android.os.IBinder;

// Proxy for the service interface
public final class AdCacheServiceProxy
        extends ParcelableProxy {

    public AdCacheServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.cache.ICacheService");
    }
}
