/*
 * Writes and reads a SessionInfo as a sized block of tagged fields with ids 2 to 5. The reader
 * accepts fields in any order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class SessionInfoCreator implements Parcelable.Creator<SessionInfo> {
  public static void writeValues(SessionInfo value, Parcel parcel, int flags) {
    int headerPos = ArrayUtils.writeHeaderStart(parcel, 20293);
    ArrayUtils.writeStringField(parcel, 2, value.id);
    ArrayUtils.writeParcelableField(parcel, 3, value.details, flags);
    ArrayUtils.writeStringField(parcel, 4, value.label);
    ArrayUtils.writeLongField(parcel, 5, value.timestamp);
    ArrayUtils.finishSizedBlock(parcel, headerPos);
  }

  @Override
  public SessionInfo[] newArray(int size) {
    return new SessionInfo[size];
  }

  @Override
  public SessionInfo createFromParcel(Parcel parcel) {
    // readHeader yields the block's end position, and reading stops there.
    int end = ParcelReader.readHeader(parcel);
    String id = null;
    SessionDetails details = null;
    String label = null;
    long timestamp = 0L;
    while (parcel.dataPosition() < end) {
      int pos = parcel.readInt();
      // The char cast keeps the low 16 bits, which the switch uses as the field id; the full int
      // is passed on to each reader.
      int fieldId = (char)pos;
      switch (fieldId) {
        case 2: {
          id = ParcelReader.readString(parcel, pos);
          break;
        }
        case 3: {
          details = ParcelReader.readParcelable(parcel, pos, SessionDetails.CREATOR);
          break;
        }
        case 4: {
          label = ParcelReader.readString(parcel, pos);
          break;
        }
        case 5: {
          timestamp = ParcelReader.readLong(parcel, pos);
          break;
        }
        default: {
          // Unknown ids are skipped rather than rejected, so blocks with extra fields still parse.
          // Missing fields stay null or 0.
          ParcelReader.skipUnknownField(parcel, pos);
          break;
        }
      }
    }
    // Checks that reading stopped exactly at the block end before the object is built.
    ParcelReader.checkEnd(parcel, end);
    return new SessionInfo(id, details, label, timestamp);
  }
}
