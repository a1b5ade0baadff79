/*
 * Rebuilds a ParcelValue from a sized parcel block whose fields may come in any order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ValueCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        String firstText = null;
        String secondText = null;
        int number = 0;
        // Reads headers until the block end. The field id is the low 16 bits of each header, which
        // the (char) cast extracts. Field 1 is the int and fields 2 and 3 are the strings; unknown
        // ids are skipped, and any field not present keeps null or 0.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();

            switch ((char) header) {
                case 1:
                    number = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    firstText = ParcelReader.createString(parcel, header);
                    break;
                case 3:
                    secondText = ParcelReader.createString(parcel, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }

        // Checks that reading stopped exactly at the block end.
        ParcelReader.ensureAtEnd(parcel, end);

        return new ParcelValue(number, firstText, secondText);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelValue[i];
    }
}
