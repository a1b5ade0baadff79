/*
 * Base class for a binder callback stub. asInterface returns null for a null binder, the local q98
 * when queryLocalInterface finds one under the fixed descriptor, and otherwise a new o98 proxy
 * around the binder.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;

import app.core.ke7;
import app.core.o98;
import app.core.q98;

public abstract class UpdateUrlsCallbackStub extends ke7 implements q98 {
    public static q98 asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.query.IUpdateUrlsCallback");
        return queryLocalInterface instanceof q98 ? (q98) queryLocalInterface : new o98(iBinder);
    }

    protected UpdateUrlsCallbackStub() {
        super(null);
    }
}
