/*
 * Parcel creator that rebuilds AttachedPictureFrame2 objects from a parcel and allocates arrays of
 * them at the requested size.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCreator3 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AttachedPictureFrame2(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AttachedPictureFrame2[i];
    }
}
