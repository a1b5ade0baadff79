/*
 * Parcelable record that holds two version ints, a label string and a timestamp, written out as a
 * single sized block of numbered fields 1 to 4.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRecord extends BaseParcelable {
    public static final Parcelable.Creator<ParcelableRecord> CREATOR;
    public final int versionCode;
    public final int minorVersion;
    public final String label;
    public final long timestamp;

    static {
        CREATOR = new ParcelableRecordCreator();
    }

    /**
     * The parameter order puts the timestamp before the label string, unlike the field numbering.
     */
    public ParcelableRecord(int versionCode, int minorVersion, long timestamp, String string) {
        this.versionCode = versionCode;
        this.minorVersion = minorVersion;
        this.label = string;
        this.timestamp = timestamp;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The returned position is handed back to finishSizedBlock to close the block, so every
        // field write must fall between these two calls.
        int headerPosition = PlatformUtils.writeHeaderStart(out, 20293);
        PlatformUtils.writeIntField(out, 1, this.versionCode);
        PlatformUtils.writeIntField(out, 2, this.minorVersion);
        PlatformUtils.writeStringField(out, 3, this.label);
        PlatformUtils.writeLongField(out, 4, this.timestamp);
        PlatformUtils.finishSizedBlock(out, headerPosition);
    }
}
