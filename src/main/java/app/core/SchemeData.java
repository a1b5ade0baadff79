/*
 * Parcelable value holding a UUID, a MIME type, a byte array and a boolean flag. The parcel
 * constructor reads the fields in the order writeToParcel writes them: the UUID as two longs, then
 * the type, the bytes and the flag as one byte. equals and hashCode use the type, the UUID and the
 * byte contents but not the flag, and the hash is cached.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

public final class SchemeData implements Parcelable {
    public static final Creator<SchemeData> CREATOR = new ParcelCreator10();
    public final byte[] data;
    public int cachedHash;
    public final String mimeType;
    public final boolean flag;
    public final UUID uuid;

    /**
     * Must match writeToParcel's order exactly; reordering either side makes every later field
     * read wrongly.
     */
    public SchemeData(Parcel in) {
        this.uuid = new UUID(in.readLong(), in.readLong());
        this.mimeType = in.readString();
        this.data = in.createByteArray();
        this.flag = in.readByte() != 0;
    }

    public SchemeData(UUID uuid, String mimeType, byte[] data) {
        // Rejects a null uuid or data and sets flag to false; mimeType is not checked.
        Objects.requireNonNull(uuid);
        this.uuid = uuid;
        this.mimeType = mimeType;
        Objects.requireNonNull(data);
        this.data = data;
        this.flag = false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SchemeData)) {
            return false;
        }
        if (other == this) {
            return true;
        }
        SchemeData that = (SchemeData) other;
        return this.mimeType.equals(that.mimeType) && SdkVersion.uuidEquals(this.uuid, that.uuid) && Arrays.equals(this.data, that.data);
    }

    @Override
    public int hashCode() {
        // 0 means not yet computed, so a hash that really equals 0 is recomputed on every call.
        int result = this.cachedHash;
        if (result == 0) {
            int combine = this.uuid.hashCode() * 31;
            String str = this.mimeType;
            result = Hashing.combine(str, combine, 31) + Arrays.hashCode(this.data);
            this.cachedHash = result;
        }
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.uuid.getMostSignificantBits());
        dest.writeLong(this.uuid.getLeastSignificantBits());
        dest.writeString(this.mimeType);
        dest.writeByteArray(this.data);
        dest.writeByte(this.flag ? (byte) 1 : (byte) 0);
    }
}
