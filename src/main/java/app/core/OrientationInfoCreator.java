/*
 * Rebuilds an OrientationInfo from a field-tagged parcel, keeping only field 2 as packedTypes and
 * skipping every other field.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class OrientationInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int packedTypes = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which hold the field id.
            if (((char) header) != 2) {
                ParcelReader.skip(parcel, header);
            } else {
                packedTypes = ParcelReader.readInt(parcel, header);
            }
        }
        // If field 2 is absent, packedTypes stays 0. The read position is then checked against
        // end.
        ParcelReader.ensureAtEnd(parcel, end);
        return new OrientationInfo(packedTypes);
    }

    @Override
    public final Object[] newArray(int size) {
        return new OrientationInfo[size];
    }
}
