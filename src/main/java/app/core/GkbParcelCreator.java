/*
 * Rebuilds a ParcelableRecord from a parcel that holds a header-delimited object. createFromParcel
 * reads field headers until the object's end position, dispatches each by field id, and checks
 * that reading stopped exactly at the end.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class GkbParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        int firstValue = 0;
        int secondValue = 0;
        String text = null;
        long longValue = 0L;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id.
            char fieldId = (char) header;
            if (fieldId == 1) {
                firstValue = ParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                secondValue = ParcelReader.readInt(parcel, header);
            } else if (fieldId == 3) {
                text = ParcelReader.createString(parcel, header);
            } else if (fieldId != 4) {
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                longValue = ParcelReader.readLong(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Fields absent from the parcel keep their defaults of 0 or null. Note that the long goes
        // before the text in the constructor.
        return new ParcelableRecord(firstValue, secondValue, longValue, text);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableRecord[size];
    }
}
