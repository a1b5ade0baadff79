/*
 * Parcelable.Creator that rebuilds RequestInfo objects from a parcel in the tagged-field layout
 * that ParcelReader handles. createFromParcel reads a header to find where the object ends, then
 * reads field headers in a loop and dispatches on each field id to fill one local per field,
 * skipping ids it does not know. Finally it checks that reading stopped at the end and passes all
 * the locals to the RequestInfo constructor. Any field missing from the parcel keeps its default
 * of 0, false or null.
 */
package app.core;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class RequestCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // o is where this object's data ends, so the loop reads only its own fields even if more
        // data follows in the parcel.
        int o = ParcelReader.validateHeader(parcel);
        // These defaults remain for any field id the parcel leaves out.
        int i = 0;
        long j = 0;
        Bundle bundle = null;
        Bundle bundle2 = null;
        String str = null;
        Location location = null;
        Bundle bundle3 = null;
        ArrayList arrayList = null;
        String str2 = null;
        String str3 = null;
        ConfigParams configParams = null;
        ArrayList arrayList2 = null;
        String str4 = null;
        ProvisionParams provisionParams = null;
        String str5 = null;
        String str6 = null;
        boolean z = false;
        boolean z2 = false;
        boolean z3 = false;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        int i5 = 0;
        ArrayList arrayList3 = null;

        // Each pass reads one field header; the char cast keeps its low 16 bits as the field id,
        // and the full header goes to the reader for that field.
        while (parcel.dataPosition() < o) {
            int readInt = parcel.readInt();
            // The case labels written as char escapes are ids 8 to 13: '\b' is 8, '\t' 9, '\n' 10,
            // '\f' 12 and '\r' 13.
            switch ((char) readInt) {
                case 1:
                    i = ParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    j = ParcelReader.readLong(parcel, readInt);
                    break;
                case 3:
                    bundle = ParcelReader.createBundle(parcel, readInt);
                    break;
                case 4:
                    i2 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 5:
                    arrayList = ParcelReader.createStringList(parcel, readInt);
                    break;
                case 6:
                    z = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 7:
                    i3 = ParcelReader.readInt(parcel, readInt);
                    break;
                case '\b':
                    z2 = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case '\t':
                    str = ParcelReader.createString(parcel, readInt);
                    break;
                case '\n':
                    // Nested objects are decoded with their own type's CREATOR; location uses the
                    // platform's Location.CREATOR.
                    provisionParams = (ProvisionParams) ParcelReader.createParcelable(parcel, readInt, ProvisionParams.CREATOR);
                    break;
                case 11:
                    location = (Location) ParcelReader.createParcelable(parcel, readInt, Location.CREATOR);
                    break;
                case '\f':
                    str2 = ParcelReader.createString(parcel, readInt);
                    break;
                case '\r':
                    bundle2 = ParcelReader.createBundle(parcel, readInt);
                    break;
                case 14:
                    bundle3 = ParcelReader.createBundle(parcel, readInt);
                    break;
                case 15:
                    arrayList2 = ParcelReader.createStringList(parcel, readInt);
                    break;
                case 16:
                    str4 = ParcelReader.createString(parcel, readInt);
                    break;
                case 17:
                    str6 = ParcelReader.createString(parcel, readInt);
                    break;
                case 18:
                    z3 = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 19:
                    configParams = (ConfigParams) ParcelReader.createParcelable(parcel, readInt, ConfigParams.CREATOR);
                    break;
                case 20:
                    i4 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 21:
                    str3 = ParcelReader.createString(parcel, readInt);
                    break;
                case 22:
                    arrayList3 = ParcelReader.createStringList(parcel, readInt);
                    break;
                case 23:
                    i5 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 24:
                    str5 = ParcelReader.createString(parcel, readInt);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so a parcel with extra fields
                    // still decodes.
                    ParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Checks that the read position matches o; ParcelReader decides what happens on a
        // mismatch.
        ParcelReader.ensureAtEnd(parcel, o);
        // Constructor arguments follow field ids 1 to 24 in order, so a new field needs both a
        // case above and an argument at its id's position here.
        return new RequestInfo(i, j, bundle, i2, arrayList, z, i3, z2, str, provisionParams, location, str2, bundle2, bundle3, arrayList2, str4, str6, z3, configParams, i4, str3, arrayList3, i5, str5);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // An array of RequestInfo of length i with every slot null, as Parcelable.Creator expects.
        return new RequestInfo[i];
    }
}
