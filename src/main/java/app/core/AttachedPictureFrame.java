/*
 * Immutable picture frame with id "APIC" that carries a MIME type, an optional description, a
 * picture type code and the image bytes, and can be written to and rebuilt from a Parcel. The
 * Parcel constructor reads the fields in the same order that writeToParcel writes them, so the two
 * must change together. Equality and hashing compare the picture bytes by content.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class AttachedPictureFrame extends StringParcelable {
    public static final Parcelable.Creator<AttachedPictureFrame> CREATOR = new AttachedPictureFrameCreator();
    public final String mimeType;
    public final String description;
    public final int pictureType;
    public final byte[] pictureData;

    public AttachedPictureFrame(Parcel in) {
        super("APIC");
        this.mimeType = in.readString();
        this.description = in.readString();
        this.pictureType = in.readInt();
        this.pictureData = in.createByteArray();
    }

    /**
     * Builds a frame with no description and picture type fixed at 3; the given byte array is
     * stored as is, not copied.
     */
    public AttachedPictureFrame(String mime_type, byte[] pictureData) {
        super("APIC");
        this.mimeType = mime_type;
        this.description = null;
        this.pictureType = 3;
        this.pictureData = pictureData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class cls = obj.getClass();
            // Requires the exact same runtime class rather than an instanceof match.
            if (AttachedPictureFrame.class == cls) {
                AttachedPictureFrame other = (AttachedPictureFrame) obj;
                return this.pictureType == other.pictureType && SdkVersion.areEqual(this.mimeType, other.mimeType) && SdkVersion.areEqual(this.description, other.description) && Arrays.equals(this.pictureData, other.pictureData);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.mimeType;
        String desc = this.description;
        // Uses the usual 31-multiplier scheme: start from 527 plus pictureType, then fold in the
        // mimeType and description hashes (null counts as 0), multiply by 31 once more and add the
        // content hash of pictureData.
        return Arrays.hashCode(this.pictureData) + 31 * (((((this.pictureType + 527) * 31) + (str != null ? str.hashCode() : 0)) * 31) + (desc != null ? desc.hashCode() : 0));
    }

    @Override
    public final void writeToParcel(Parcel destination, int flags) {
        // Order must match the Parcel constructor: mimeType, description, pictureType, then
        // pictureData.
        destination.writeString(this.mimeType);
        destination.writeString(this.description);
        destination.writeInt(this.pictureType);
        destination.writeByteArray(this.pictureData);
    }
}
