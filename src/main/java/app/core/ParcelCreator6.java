/*
 * Parcelable creator that rebuilds ParcelData from a parcel and allocates ParcelData arrays of the
 * requested length.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator6 implements Parcelable.Creator {
    public ParcelCreator6() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ParcelData(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelData[i];
    }
}
