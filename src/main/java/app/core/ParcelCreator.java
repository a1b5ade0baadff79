/*
 * Parcelable creator that rebuilds a PrivateFrame from a Parcel and allocates PrivateFrame arrays
 * of the requested size, with every element null.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new PrivateFrame(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PrivateFrame[size];
    }
}
