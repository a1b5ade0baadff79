/*
 * Binder stub that decodes incoming transactions. Code 1 reads origin, name, a Bundle and a
 * timestamp, then forwards them to logEvent. Code 2 replies with getVersion. Any other code
 * returns false as unhandled. Both handled paths cast this to EventBinderStub.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;

public abstract class EventHandlerStub extends BaseBinder implements ICallbackService {
    public EventHandlerStub() {
        super("com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        if (code == 1) {
            // Fields are read in the order the caller wrote them; reordering these reads would
            // misread the parcel.
            String origin = data.readString();
            String name = data.readString();
            Bundle bundle = (Bundle) ParcelUtils.createTypedObject(data, Bundle.CREATOR);
            long timestamp = data.readLong();
            ParcelUtils.enforceNoDataAvail(data);
            ((EventBinderStub) this).logEvent(timestamp, bundle, origin, name);
            reply.writeNoException();
        } else {
            if (code != 2) {
                return false;
            }
            int version = ((EventBinderStub) this).getVersion();
            reply.writeNoException();
            reply.writeInt(version);
        }
        return true;
    }
}
