/*
 * Builds ParcelEntry objects from a Parcel and creates ParcelEntry arrays, as Parcelable.Creator
 * requires.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator10 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new ParcelEntry(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelEntry[size];
    }
}
