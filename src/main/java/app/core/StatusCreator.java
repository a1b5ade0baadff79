/*
 * Parcelable creator that rebuilds a Status from a tagged-field parcel. It reads the object
 * header, decodes fields by id until the end position, skips unknown ids, and builds the Status
 * from whatever was read. Fields that never appear keep their defaults of 0 or null.
 */
package app.core;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the end position of this object in the parcel, and the loop reads
        // up to it.
        int validate = ParcelReader.readObjectHeader(parcel);
        int versionCode = 0;
        int statusCode = 0;
        String statusMessage = null;
        PendingIntent pendingIntent = null;
        ConnectionResult connectionResult = null;
        while (parcel.dataPosition() < validate) {
            int readHeader = parcel.readInt();
            // The cast keeps the low 16 bits of the header as the field id. Id 1 is the status
            // code, 2 the message, 3 the PendingIntent, 4 the ConnectionResult and 1000 the
            // version code.
            char c = (char) readHeader;
            if (c == 1) {
                statusCode = ParcelReader.readIntValue(parcel, readHeader);
            } else if (c != 2) {
                if (c == 3) {
                    pendingIntent = ParcelReader.readParcelableValue(parcel, readHeader, PendingIntent.CREATOR);
                } else if (c == 4) {
                    connectionResult = ParcelReader.readParcelableValue(parcel, readHeader, ConnectionResult.CREATOR);
                } else if (c != 1000) {
                    ParcelReader.skipUnknownField(parcel, readHeader);
                } else {
                    versionCode = ParcelReader.readIntValue(parcel, readHeader);
                }
            } else {
                statusMessage = ParcelReader.readStringValue(parcel, readHeader);
            }
        }
        // Checks the header against the end position once all fields are read.
        ParcelReader.finishObjectHeader(parcel, validate);
        return new Status(versionCode, statusCode, statusMessage, pendingIntent, connectionResult);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Status[i];
    }
}
