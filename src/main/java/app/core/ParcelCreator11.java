/*
 * Parcelable creator that rebuilds ParcelItem objects from a Parcel and allocates ParcelItem
 * arrays of the requested size.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator11 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new ParcelItem(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelItem[size];
    }
}
