/*
 * Abstract Binder base class that also implements ServiceStatus and IInterface.
 */
package app.core;

import android.os.Binder;
import android.os.IInterface;

public abstract class BinderStub extends Binder implements ServiceStatus, IInterface {
    public static final int FLAG_NONE = 0;
}
