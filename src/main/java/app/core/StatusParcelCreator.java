/*
 * Rebuilds a jq7 from a Parcel by reading tagged fields until the parcel position reaches the end
 * value from dq4.o. Each header is sent to a typed dq4 reader, and the collected values are then
 * passed in a fixed order to the jq7 constructor. newArray returns a jq7 array of the requested
 * size.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class StatusParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = dq4.o(parcel);

        Bundle bundle = null;
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;

        boolean z = false;

        int i = 0;

        long j = 0;
        long j2 = 0;

        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id, so 0x00040002
            // selects case 2. Ids 2 to 11 fill the locals, and any other id, 1 included, goes to
            // dq4.n. Fields absent from the parcel keep null, false or 0.
            switch ((char) readInt) {
                case 2:
                    str = dq4.d(parcel, readInt);
                    break;
                case 3:
                    j = dq4.l(parcel, readInt);
                    break;
                case 4:
                    str2 = dq4.d(parcel, readInt);
                    break;
                case 5:
                    str3 = dq4.d(parcel, readInt);
                    break;
                case 6:
                    str4 = dq4.d(parcel, readInt);
                    break;
                case 7:
                    bundle = dq4.a(parcel, readInt);
                    break;
                case '\b':
                    z = dq4.i(parcel, readInt);
                    break;
                case '\t':
                    j2 = dq4.l(parcel, readInt);
                    break;
                case '\n':
                    str5 = dq4.d(parcel, readInt);
                    break;
                case 11:
                    i = dq4.k(parcel, readInt);
                    break;
                default:
                    dq4.n(parcel, readInt);
                    break;
            }
        }
        dq4.h(parcel, end);
        return new jq7(str, j, str2, str3, str4, bundle, z, j2, str5, i);
    }

    @Override
    public final Object[] newArray(int i) {
        return new jq7[i];
    }
}
