/*
 * Parcelable creator that rebuilds a ServiceListener from two optional string fields.
 * createFromParcel takes the end position from the object header, reads field headers up to that
 * point, keeps fields 1 and 2 as strings and skips any other field. It then checks that reading
 * stopped exactly at the end.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class TextPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int header = SafeParcelReader.validateObjectHeader(parcel);
        // A field missing from the parcel leaves its string null.
        String first = null;
        String second = null;
        while (parcel.dataPosition() < header) {
            int fieldHeader = parcel.readInt();
            // The (char) cast keeps the header's low 16 bits, which hold the field id; for
            // example, a header whose low half is 2 is read as the second string.
            switch ((char)fieldHeader) {
                case 1:
                    first = SafeParcelReader.createString(parcel, fieldHeader);
                    break;
                case 2:
                    second = SafeParcelReader.createString(parcel, fieldHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldHeader);
                    break;
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, header);
        return new ServiceListener(first, second);
    }

    @Override
    public final Object[] newArray(int n) {
        return new ServiceListener[n];
    }

}
