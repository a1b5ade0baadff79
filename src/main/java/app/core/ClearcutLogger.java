/*
 * Connects to a clearcut logging service loaded through Dynamite, guarded by flags. The Context
 * constructor first initializes the flag keys. Depending on the async-init flag, it then either
 * hands a ClearcutInitTask to the shared singlePool executor and returns, or calls connect on the
 * calling thread. connect does nothing unless the enabled flag is set. On success it stores the
 * client, initializes it with a reference to the context and sets connected; a load, remote or
 * null-pointer failure is only logged as a warning.
 */
package app.core;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.concurrent.ExecutorService;

public final class ClearcutLogger {
    public ClearcutService client;
    /**
     * Becomes true only after initialize returns without throwing; on a failure it keeps its
     * earlier value.
     */
    public boolean connected;
    public final ExecutorService executor = ThreadPools.singlePool;

    /**
     * Leaves client null and connected false, and makes no connection attempt.
     */
    public ClearcutLogger() {
    }

    public ClearcutLogger(Context context) {
        FlagKeys.initialize(context);

        if ((Boolean) SharedServices.DEFAULT.flagStore.get(FlagKeys.ASYNC_CLEARCUT_INIT_FLAG)) {
            this.executor.execute(new ClearcutInitTask(0, this, context));
            return;
        }
        connect(context);
    }

    public final void connect(Context context) {
        if ((Boolean) SharedServices.DEFAULT.flagStore.get(FlagKeys.CLEARCUT_ENABLED_FLAG)) {
            try {
                ClearcutService service;
                try {
                    IBinder binder = DynamiteLoader.forContext(context).instantiate("com.google.android.gms.ads.clearcut.DynamiteClearcutLogger");
                    int flags = AbstractBaseAction.defaultFlags;
                    if (binder == null) {
                        service = null;
                    } else {
                        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.clearcut.IClearcut");
                        // A local implementation in the same process is used directly; otherwise
                        // calls go through a binder proxy.
                        if (queryLocalInterface instanceof ClearcutService) {
                            service = (ClearcutService) queryLocalInterface;
                        } else {
                            service = new ClearcutServiceProxy(binder);
                        }
                    }
                } catch (Exception e) {
                    // Any instantiation error is wrapped so that the outer catch logs it along
                    // with the other failures.
                    throw new DynamiteLoadException(e);
                }
                // If the binder was null, client becomes null here. The next line then throws
                // NullPointerException, which is caught and logged, and connected stays false.
                this.client = service;
                this.client.initialize(new ActivityRef<>(context));
                this.connected = true;
            } catch (DynamiteLoadException | RemoteException | NullPointerException unused) {
                Logger3.warn("Cannot dynamite load clearcut");
            }
        }
    }
}
