/*
 * Parcelable creator that rebuilds a ParcelRecord from a parcel and makes ParcelRecord arrays of
 * the requested size.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator7 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ParcelRecord(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelRecord[size];
    }
}
