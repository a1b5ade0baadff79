/*
 * Parcelable creator that rebuilds ParcelableState objects from a parcel and makes ParcelableState
 * arrays of the requested length, filled with nulls.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator8 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ParcelableState(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelableState[i];
    }
}
