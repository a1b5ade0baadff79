/*
 * Reads a ParcelPayload from a parcel block whose end is given by the header. Field id 2 is a
 * string and id 3 an int, and any other id is skipped.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCreator5 implements Parcelable.Creator {
	public final Object createFromParcel(Parcel parcel) {
		int header = ParcelReader.readHeader(parcel);
		String str = null;
		// A field that is absent leaves null or 0 in the payload.
		int value = 0;
		while (parcel.dataPosition() < header) {
			int field = parcel.readInt();
			// The char cast keeps the low 16 bits of the tag as the field id. The full tag is
			// still passed to the readers.
			switch ((char) field) {
				case 2:
					str = ParcelReader.readString(parcel, field);
					break;
				case 3:
					value = ParcelReader.readIntField(parcel, field);
					break;
				default:
					ParcelReader.skipUnknownField(parcel, field);
					break;
			}
		}
		ParcelReader.finish(parcel, header);
		return new ParcelPayload(value, str);
	}

	public final Object[] newArray(int i) {
		return new ParcelPayload[i];
	}
}
