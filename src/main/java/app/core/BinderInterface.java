package app.core;

import android.os.IBinder;
import android.os.IInterface;

/**
 * RPC interface for binder communication.
 */
public interface BinderInterface extends IInterface {

    IBinder getBinder(ActivityRef surface, ActivityRef factory, ActivityRef recycle);
}
