/*
 * Binder stub for the attribution-info interface descriptor. asInterface turns an IBinder into an
 * AttributionInfo, and onTransactInternal answers incoming transactions from the fields of the
 * implementing subclass.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.ArrayList;

public abstract class AttributionInfoStub extends InterfaceStub implements AttributionInfo {
    public AttributionInfoStub() {
        super("com.google.android.gms.ads.internal.formats.client.IAttributionInfo");
    }

    public static AttributionInfo asInterface(IBinder iBinder) {
        IInterface localInterface;
        // A null binder maps to null; a binder in the same process hands back its local object,
        // and any other binder is wrapped in an AttributionInfoProxy.
        if (iBinder == null) {
            return null;
        }
        localInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IAttributionInfo");
        return localInterface instanceof AttributionInfo ? (AttributionInfo) localInterface : new AttributionInfoProxy(iBinder);
    }

    @Override // app.core.InterfaceStub
    public final boolean onTransactInternal(int i, Parcel parcel, Parcel parcel2) {
        String text;
        if (i == 2) {
            // The cast assumes every concrete subclass is AttributionInfoImpl; any other subclass
            // throws ClassCastException on codes 2 and 3.
            text = ((AttributionInfoImpl) this).text;
            parcel2.writeNoException();
            parcel2.writeString(text);
        } else if (i != 3) {
            // Codes other than 2 and 3 return false, so nothing is written to the reply.
            return false;
        } else {
            ArrayList arrayList = ((AttributionInfoImpl) this).items;
            parcel2.writeNoException();
            parcel2.writeList(arrayList);
        }
        return true;
    }
}
