/*
 * Receiving end of a signal callback interface: it decodes incoming transactions by code and
 * dispatches them to the SignalCallbackHandler that this stub must be at runtime.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;

public abstract class SignalCallbackStub extends InterfaceStub implements SignalCallback {

    public SignalCallbackStub() {
        super("com.google.android.gms.ads.internal.signals.ISignalCallback");
    }

    @Override
    public final boolean onTransactInternal(int code, Parcel data, Parcel reply) {
        // Arguments are read in the order the caller wrote them: code 2 carries a failure string,
        // and code 3 carries two strings and a Bundle. Unknown codes return false and leave reply
        // untouched.
        switch (code) {
            case 1:
                data.readString();
                data.readString();
                ParcelUtil.enforceNoDataAvail(data);
                break;
            case 2:
                String readString3 = data.readString();
                ParcelUtil.enforceNoDataAvail(data);
                ((SignalCallbackHandler) this).onSignalsFailed(readString3);
                break;
            case 3:
                String readString4 = data.readString();
                String readString5 = data.readString();
                Bundle bundle = (Bundle) ParcelUtil.readParcelable(data, Bundle.CREATOR);
                ParcelUtil.enforceNoDataAvail(data);
                ((SignalCallbackHandler) this).onSignalsReceived(readString4, readString5, bundle);
                break;
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }
}
