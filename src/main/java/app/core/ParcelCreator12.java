/*
 * Parcelable creator that rebuilds ParcelData objects from a Parcel and allocates typed ParcelData
 * arrays.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator12
        implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ParcelData(parcel);
    }

    @Override
    public Object[] newArray(int n) {
        return new ParcelData[n];
    }
}
