/*
 * Represents an ID3 attached-picture frame with the id "APIC". The frame holds a MIME type, a
 * description, a picture type and the raw image bytes, and it passes the picture on to a metadata
 * builder. It can travel through an Android Parcel: writeToParcel writes the four fields and the
 * Parcel constructor reads them back in the same order, so the two methods must change together.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class AttachedPictureFrame2 extends Id3Frame {
    public static final Parcelable.Creator<AttachedPictureFrame2> CREATOR = new ParcelableCreator3();
    public final String mimeType;
    public final String description;
    public final int pictureType;
    public final byte[] pictureData;

    /**
     * Reads the fields in the order writeToParcel writes them: mimeType, description, pictureType,
     * then the byte array.
     */
    public AttachedPictureFrame2(Parcel parcel) {
        super("APIC");
        this.mimeType =  parcel.readString();
        int i = AudioUtil.SDK_INT;
        this.description = parcel.readString();
        this.pictureType = parcel.readInt();
        this.pictureData = parcel.createByteArray();
    }

    public AttachedPictureFrame2(String str, String str2, int i, byte[] bArr) {
        super("APIC");
        this.mimeType = str;
        this.description = str2;
        this.pictureType = i;
        this.pictureData = bArr;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || AttachedPictureFrame2.class != obj.getClass()) {
            return false;
        }
        AttachedPictureFrame2 other = (AttachedPictureFrame2) obj;
        // Picture bytes are compared by content, so two frames holding separate but equal arrays
        // are equal.
        return this.pictureType == other.pictureType && AudioUtil.areEqual(this.mimeType, other.mimeType) && AudioUtil.areEqual(this.description, other.description) && Arrays.equals(this.pictureData, other.pictureData);
    }

    @Override
    public final int hashCode() {
        // Hashes the same fields that equals compares, using base 31; for example, pictureType 3
        // with null strings and null data gives (3+527)*31*31*31 = 15789230.
        int i = (((this.pictureType + 527) * 31) + (this.mimeType != null ? this.mimeType.hashCode() : 0)) * 31;
        int i2 = (i + (this.description != null ? this.description.hashCode() : 0)) * 31;
        return Arrays.hashCode(this.pictureData) + i2;
    }

    @Override
    public final void applyTo(MediaMetadataBuilder mediaMetadataBuilder) {
        // Only the picture type and the bytes reach the builder; the MIME type and description are
        // not passed on.
        mediaMetadataBuilder.applyPicture(this.pictureType, this.pictureData);
    }

    @Override
    public final String toString() {
        // Leaves out the picture bytes.
        return this.id + ": mimeType=" + this.mimeType + ", description=" + this.description;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.mimeType);
        parcel.writeString(this.description);
        parcel.writeInt(this.pictureType);
        parcel.writeByteArray(this.pictureData);
    }
}
