/*
 * Loads a clearcut logger from a dynamite module and initializes it with the context and query. If
 * loading or initialization fails in any of the caught ways, it falls back to a logger built from
 * EmptyCallbacks. create returns an instance instead of throwing for those failures, and loaded is
 * true on every instance.
 */
package app.core;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamite.DynamiteModule;

public final class GassClearcutLoader {
    public final GassClearcutService clearcutLogger;
    public final boolean loaded;

    public GassClearcutLoader(GassClearcutService clearcutLogger) {
        this.clearcutLogger = clearcutLogger;
        this.loaded = true;
    }

    public static GassClearcutLoader create(Context context, String query) {
        GassClearcutService logger;
        GassClearcutProxy remoteLogger;

        try {
            // Any exception while loading the module or instantiating the class leads to the first
            // fallback.
            DynamiteModule module = DynamiteModule.load(context, DynamiteModule.b, "com.google.android.gms.ads.dynamite");
            IBinder binder = module.instantiate("com.google.android.gms.gass.internal.clearcut.GassDynamiteClearcutLogger");
            // A null binder leaves logger null; initialize then throws NullPointerException, which
            // the second catch turns into the fallback.
            if (binder == null) {
                logger = null;
            } else {
                // A local interface in this process is used directly; otherwise calls go through a
                // proxy that wraps the binder.
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.gass.internal.clearcut.IGassClearcut");
                if (localInterface instanceof GassClearcutService) {
                    logger = (GassClearcutService) localInterface;
                } else {
                    remoteLogger = new GassClearcutProxy(binder);
                    logger = remoteLogger;
                }
            }
        } catch (Exception e) {
            // Module or logger unavailable: fall back to a no-op logger
            return new GassClearcutLoader(new EmptyCallbacks());
        }

        try {
            // The context is wrapped before it is passed over the binder call.
            ActivityRef<Context> wrapper = new ActivityRef<>(context);
            logger.initialize(wrapper, query);

            return new GassClearcutLoader(logger);
        } catch (RemoteException | NullPointerException | SecurityException e) {
            return new GassClearcutLoader(new EmptyCallbacks());
        }
    }
}
