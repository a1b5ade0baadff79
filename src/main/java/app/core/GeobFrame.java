/*
 * ID3 frame with id "GEOB" that holds a MIME type, a file name, a description and a raw byte
 * payload. It is built either directly or from a Parcel. writeToParcel writes the four fields in
 * the same order the Parcel constructor reads them, so the two must change together. Equality and
 * hash cover all four fields and compare the payload by content; toString leaves the payload out.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class GeobFrame extends Id3Frame {
    /**
     * Android uses CREATOR, through GeobFrameCreator, to rebuild frames from parcels.
     */
    public static final Parcelable.Creator<GeobFrame> CREATOR = new GeobFrameCreator();
    public final String mimeType;
    public final String fileName;
    public final String description;
    public final byte[] data;

    public GeobFrame(Parcel parcel) {
        super("GEOB");
        // The read order matches writeToParcel: MIME type, file name, description, then bytes.
        String str = parcel.readString();
        int sdkInt = AudioUtil.SDK_INT;
        this.mimeType = str;
        this.fileName = parcel.readString();
        this.description = parcel.readString();
        this.data = parcel.createByteArray();
    }

    public GeobFrame(String mimeType2, String fileName2, String description2, byte[] data2) {
        super("GEOB");
        this.mimeType = mimeType2;
        this.fileName = fileName2;
        this.description = description2;
        this.data = data2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // This needs the exact same class rather than an instanceof match, so a null or any other
        // type compares unequal.
        if (obj == null || GeobFrame.class != obj.getClass()) {
            return false;
        }
        GeobFrame geobFrame = (GeobFrame) obj;
        // Strings are compared through AudioUtil.areEqual and the payloads through Arrays.equals,
        // so frames with equal content in separate arrays are equal.
        if (!AudioUtil.areEqual(this.mimeType, geobFrame.mimeType) || !AudioUtil.areEqual(this.fileName, geobFrame.fileName) || !AudioUtil.areEqual(this.description, geobFrame.description) || !Arrays.equals(this.data, geobFrame.data)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i;
        int i2;
        String str = this.mimeType;
        int i3 = 0;
        if (str != null) {
            i = str.hashCode();
        } else {
            i = 0;
        }
        // A null string adds 0. For example, with all three strings null and a null payload
        // (Arrays.hashCode gives 0): 527*31 = 16337, then *31 = 506447, then *31 = 15699857.
        int i4 = (i + 527) * 31;
        String str2 = this.fileName;
        if (str2 != null) {
            i2 = str2.hashCode();
        } else {
            i2 = 0;
        }
        int i5 = (i4 + i2) * 31;
        String str3 = this.description;
        if (str3 != null) {
            i3 = str3.hashCode();
        }
        return ((i5 + i3) * 31) + Arrays.hashCode(this.data);
    }

    @Override
    public final String toString() {
        String str = this.id;
        String str2 = this.mimeType;
        String str3 = this.fileName;
        String str4 = this.description;
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(": mimeType=");
        sb.append(str2);
        sb.append(", filename=");
        sb.append(str3);
        sb.append(", description=");
        sb.append(str4);
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.mimeType);
        parcel.writeString(this.fileName);
        parcel.writeString(this.description);
        parcel.writeByteArray(this.data);
    }
}
