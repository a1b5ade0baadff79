/*
 * Rebuilds a Scope from a parcel in the SafeParcelable layout. It reads the object header to find
 * the end offset, then reads tagged fields until it gets there. Field 1 is read as an int and
 * field 2 as a string, both passed to the Scope constructor, and unknown fields are skipped.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class ScopeCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        String scope = null;
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // The cast to char keeps the low 16 bits of the field header, which select the field.
            switch ((char) readHeader) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 2:
                    scope = SafeParcelReader.createString(parcel, readHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end offset from the header.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new Scope(i, scope);
    }

    @Override
    public Object[] newArray(int i) {
        return new Scope[i];
    }
}
