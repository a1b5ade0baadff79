/*
 * Frame with id "PRIV" that holds an owner string and a byte payload. It writes both to a parcel
 * in the order the parcel constructor reads them. Equality and the hash use both fields, while
 * toString shows only the id and the owner.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class PrivateFrame extends Id3Frame {
    public static final Parcelable.Creator<PrivateFrame> CREATOR = new PrivateFrameCreator();
    public final String owner;
    public final byte[] data;

    public PrivateFrame(Parcel parcel) {
        super("PRIV");
        String s = parcel.readString();
        int version = AudioUtil.SDK_VERSION;
        owner = s;
        data = parcel.createByteArray();
    }

    public PrivateFrame(String s, byte[] bArr) {
        super("PRIV");
        owner = s;
        data = bArr;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null) {
                Class c = obj.getClass();
                if (PrivateFrame.class == c) {
                    PrivateFrame other = (PrivateFrame) obj;
                    // The byte arrays compare by content, not identity, so two separately read
                    // frames with the same bytes are equal.
                    if (AudioUtil.areEqual(owner, other.owner) && Arrays.equals(data, other.data)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash;
        String str = owner;
        if (str != null) {
            hash = str.hashCode();
        } else {
            hash = 0;
        }
        // Example: a null owner gives a hash of 0, so the result is (0 + 527) * 31 = 16337 plus
        // Arrays.hashCode(data).
        return Arrays.hashCode(data) + ((hash + 527) * 31);
    }

    @Override
    public final String toString() {
        return StringHelpers.concat(id, ": owner=", owner);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Must stay in the order the parcel constructor reads: the owner string first, then the
        // byte array.
        parcel.writeString(owner);
        parcel.writeByteArray(data);
    }
}
