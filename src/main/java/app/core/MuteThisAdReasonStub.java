/*
 * Binder stub that serves two strings fixed at construction, a reason code and a reason text. The
 * descriptor passed to super is the same string asInterface queries to find a local object, and
 * remote callers read the strings through onTransactInternal.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class MuteThisAdReasonStub extends InterfaceStub implements MuteReason {
    public final String reasonCode;
    public final String reasonText;

    public MuteThisAdReasonStub(String str, String str2) {
        super("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
        this.reasonCode = str;
        this.reasonText = str2;
    }

    /**
     * A null binder gives null. A binder whose local interface is a MuteReason is used directly,
     * and any other binder is wrapped in MuteThisAdReasonProxy.
     */
    public static MuteReason asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
        return queryLocalInterface instanceof MuteReason ? (MuteReason) queryLocalInterface : new MuteThisAdReasonProxy(iBinder);
    }

    @Override
    public final String getReasonCode() {
        return this.reasonCode;
    }

    @Override
    public final String getReasonText() {
        return this.reasonText;
    }

    @Override
    public final boolean onTransactInternal(int i, Parcel parcel, Parcel parcel2) {
        // Transaction 1 replies with reasonCode and 2 with reasonText, each after the no-exception
        // marker; any other code returns false, meaning not handled here.
        if (i == 1) {
            parcel2.writeNoException();
            parcel2.writeString(this.reasonCode);
            return true;
        } else if (i != 2) {
            return false;
        } else {
            parcel2.writeNoException();
            parcel2.writeString(this.reasonText);
            return true;
        }
    }
}
