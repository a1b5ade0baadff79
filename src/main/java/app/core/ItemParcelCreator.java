/*
 * Rebuilds a ParcelableItem from a parcel written as headed fields: field 1 is the string, field 2
 * the int, and any other field is skipped.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ItemParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int intValue = 0;
        String stringValue = null;

        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header select the field. Absent fields leave the int at 0 and
            // the string null.
            switch((char)header) {
            case 1:
                stringValue = ParcelReader.readString(parcel, header);
                break;
            case 2:
                intValue = ParcelReader.readInt(parcel, header);
                break;
            default:
                ParcelReader.skipField(parcel, header);
            }
        }

        ParcelReader.checkEnd(parcel, end);
        return new ParcelableItem(intValue, stringValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableItem[size];
    }
}
