/*
 * Binder interface wrapper. The stub registers itself under a fixed descriptor, and asInterface
 * turns any binder into an ObjectWrapper.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;

public interface ObjectWrapper extends IInterface {

    public abstract class Stub extends BinderStub implements ObjectWrapper {

        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        /** Returns the local implementation when present, otherwise a proxy for the remote binder. */
        public static ObjectWrapper asInterface(IBinder binder) {
            // A null binder gives a null result.
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            // Inside the same process the object itself is returned, so calls skip parceling.
            // Otherwise a proxy forwards the calls across the binder.
            if (local instanceof ObjectWrapper) return (ObjectWrapper) local;
            return new ObjectWrapperProxy(binder);
        }
    }
}
