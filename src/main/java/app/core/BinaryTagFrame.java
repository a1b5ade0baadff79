/*
 * Tag frame that carries an id plus raw bytes and can be parcelled through CREATOR. equals and
 * hashCode compare the byte contents, not the array reference.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/** Frame with an id and raw byte data. */
public final class BinaryTagFrame extends TagFrame {

    public static final Parcelable.Creator<BinaryTagFrame> CREATOR = new BinaryTagFrameCreator();

    public final byte[] data;

    public BinaryTagFrame(String id, byte[] data) {
        super(id);
        this.data = data;
    }

    @SuppressWarnings("ParcelClassLoader")
    public BinaryTagFrame(Parcel in) {
        // Reads in the same order writeToParcel writes, id first and then bytes; changing one side
        // alone breaks the round trip.
        super(in.readString());
        data = in.createByteArray();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BinaryTagFrame other = (BinaryTagFrame) obj;
        return id.equals(other.id) && Arrays.equals(data, other.data);
    }

    @Override
    public int hashCode() {
        // Passes the id, seed 527 and multiplier 31 to HashCodes.mix, then adds the array's
        // content hash.
        int result = HashCodes.mix(id, 527, 31);
        return Arrays.hashCode(data) + result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeByteArray(data);
    }
}
