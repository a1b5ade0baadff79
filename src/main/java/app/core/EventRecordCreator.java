/*
 * Rebuilds an EventRecord from a parcel laid out as tagged fields. The object header yields the
 * end position, and each field header selects which of the eight fields to read. Unknown ids are
 * skipped, and ensureAtEnd checks that reading stopped at that end.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class EventRecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        String primaryText = null;
        ConfigData config = null;
        Bundle extras = null;
        String secondaryText = null;
        String tertiaryText = null;
        String quaternaryText = null;
        String name = null;
        // Fields missing from the parcel keep these defaults, which are null, or 0 for the
        // timestamp. A repeated id keeps its last value.
        long timestamp = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps only the low 16 bits as the field id; each reader still receives
            // the whole header.
            switch ((char) header) {
                case 1:
                    name = ParcelReader.createString(parcel, header);
                    break;
                case 2:
                    timestamp = ParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    config = ParcelReader.createParcelable(parcel, header, ConfigData.CREATOR);
                    break;
                case 4:
                    extras = ParcelReader.createBundle(parcel, header);
                    break;
                case 5:
                    primaryText = ParcelReader.createString(parcel, header);
                    break;
                case 6:
                    secondaryText = ParcelReader.createString(parcel, header);
                    break;
                case 7:
                    tertiaryText = ParcelReader.createString(parcel, header);
                    break;
                // '\b' is field id 8.
                case '\b':
                    quaternaryText = ParcelReader.createString(parcel, header);
                    break;
                default:
                    // Skipping unknown ids lets parcels that carry extra fields still decode.
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field ids 1 through 8 in order.
        return new EventRecord(name, timestamp, config, extras, primaryText, secondaryText, tertiaryText, quaternaryText);
    }

    @Override
    public final Object[] newArray(int size) {
        return new EventRecord[size];
    }
}
