/*
 * Rebuilds an AdConfig from a parcel written as a header plus tagged fields: readHeader gives the
 * end position, each loop pass reads one field header whose field id picks the reader, and
 * finishObjectHeader closes the object before the constructor runs.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdConfigCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelReader.readHeader(parcel);
        // Defaults for fields the parcel does not contain: a null string, zero ints and false
        // booleans.
        String str = null;
        boolean z = false;
        int i = 0;
        boolean z2 = false;

        int i2 = 0;

        int header = 0;

        while (parcel.dataPosition() < validateObjectHeader) {
            header = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header as the field id; ids outside
            // 2 to 6 are skipped using their own header.
            switch ((char) header) {
                case 2:
                    str = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    i2 = ParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    i = ParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    z = ParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    z2 = ParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }

        ParcelReader.finishObjectHeader(parcel, validateObjectHeader);
        // Arguments follow field ids 2 through 6 in order.
        return new AdConfig(str, i2, i, z, z2);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AdConfig[size];
    }
}
