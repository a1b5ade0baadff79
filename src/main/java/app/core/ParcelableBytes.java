/*
 * Parcelable holding a type, a byte array and flags, written as three numbered fields inside an
 * object header.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ParcelableBytes extends BaseParcelable {
    public static final Parcelable.Creator<ParcelableBytes> CREATOR = new ParcelableBytesCreator();
    public final int type;
    public final byte[] data;
    public final int flags;

    public ParcelableBytes(byte[] data, int i, int i2) {
        this.type = i;
        // Copies the array so that later changes by the caller do not reach this object; null
        // stays null.
        this.data = data == null ? null : Arrays.copyOf(data, data.length);
        this.flags = i2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned header position is passed to finishObjectHeader to close the object.
        int header = PlatformUtils.beginObjectHeader(parcel, 20293);
        PlatformUtils.writeInt(parcel, 1, this.type);
        PlatformUtils.writeByteArray(parcel, 2, this.data);
        PlatformUtils.writeInt(parcel, 3, this.flags);
        PlatformUtils.finishObjectHeader(parcel, header);
    }
}
