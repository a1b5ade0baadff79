/*
 * Reads a ContextParcel from a tagged parcel. A header gives the position where the struct ends,
 * and fields are read one by one until that position, with unknown tags skipped. Fields that never
 * appear keep their defaults, which are null for the string and binder and false for the flags. If
 * a field repeats, the last value read wins.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator5 implements Parcelable.Creator {

    public Object createFromParcel(Parcel parcel) {
        int endOfStruct = ParcelReader.validateObjectHeader(parcel);
        String string = null;
        IBinder iBinder = null;
        boolean boolean1 = false, boolean2 = false, boolean3 = false;
        while (parcel.dataPosition() < endOfStruct) {
            int parcelField = parcel.readInt();
            // Casting to char keeps only the low 16 bits of the header int, and those bits select
            // the field; the full header is still passed to the reader.
            switch ((char) parcelField) {
                case 1:
                    string = ParcelReader.createString(parcel, parcelField);
                    break;
                case 2:
                    boolean1 = ParcelReader.readBoolean(parcel, parcelField);
                    break;
                case 3:
                    boolean2 = ParcelReader.readBoolean(parcel, parcelField);
                    break;
                case 4:
                    iBinder = ParcelReader.readIBinder(parcel, parcelField);
                    break;
                case 5:
                    boolean3 = ParcelReader.readBoolean(parcel, parcelField);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, parcelField);
            }
        }
        // Runs after the loop, so the position is checked against the struct end that the header
        // declared.
        ParcelReader.ensureAtEnd(parcel, endOfStruct);
        return new ContextParcel(string, boolean1, boolean2, iBinder, boolean3);
    }

    public Object[] newArray(int size) {
        // Returns an array of the given size with every slot null.
        return new ContextParcel[size];
    }
}
