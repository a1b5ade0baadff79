/*
 * Parcelable creator that rebuilds a Payload from a parcel and allocates Payload arrays of the
 * requested length.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class PayloadCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Payload(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Payload[i];
    }
}
