/*
 * Parcelable creator that reads a length-headed parcel of numbered fields into a BinderHolder:
 * field 1 is read as a boolean and field 2 as an IBinder, other fields are skipped, and a field
 * that never appears stays false or null.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class BinderParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        boolean flag = false;
        IBinder binder = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each field header are the field id; for example, header
            // 0x00040002 gives id 2.
            int fieldId = header & 65535;
            if (fieldId != 1) {
                if (fieldId != 2) {
                    ParcelReader.skipUnknownField(parcel, header);
                } else {
                    binder = ParcelReader.readIBinder(parcel, header);
                }
            } else {
                flag = ParcelReader.readBoolean(parcel, header);
            }
        }
        ParcelReader.finishHeader(parcel, end);
        return new BinderHolder(flag, binder);
    }

    @Override
    public final Object[] newArray(int i) {
        return new BinderHolder[i];
    }
}
