/*
 * Parcelable creator that rebuilds ParcelData objects from parcels and allocates typed arrays for
 * them.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // ParcelData's parcel constructor must read fields in the order they were written.
        return new ParcelData(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of i null slots, typed as ParcelData[].
        return new ParcelData[i];
    }
}
