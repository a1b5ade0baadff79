/*
 * Holds an ID3 MLLT frame, the MPEG location lookup table that relates frame counts to byte and
 * millisecond offsets, and moves it through an Android Parcel. Three counts and two deviation
 * arrays are written in a fixed order, and the parcel constructor, used by the creator, reads them
 * back in the same order. Equality and hash cover all five fields and compare the arrays by
 * content.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class MpegLocationLookupFrame extends Id3Frame {
    public static final Parcelable.Creator<MpegLocationLookupFrame> CREATOR = new MpegLocationLookupFrameCreator();
    /**
     * The array is stored by reference, not copied, so callers must not modify it after
     * construction. The same holds for the milliseconds array.
     */
    public final int[] bytesDeviation;
    public final int bytesBetweenReference;
    public final int millisecondsBetweenReference;
    public final int mpegFrames;
    public final int[] millisecondsDeviation;

    public MpegLocationLookupFrame(int i, int i2, int i3, int[] iArr, int[] iArr2) {
        super("MLLT");
        this.mpegFrames = i;
        this.bytesBetweenReference = i2;
        this.millisecondsBetweenReference = i3;
        this.bytesDeviation = iArr;
        this.millisecondsDeviation = iArr2;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && MpegLocationLookupFrame.class == obj.getClass()) {
            MpegLocationLookupFrame mpegLocationLookupFrame = (MpegLocationLookupFrame) obj;
            if (this.mpegFrames == mpegLocationLookupFrame.mpegFrames && this.bytesBetweenReference == mpegLocationLookupFrame.bytesBetweenReference && this.millisecondsBetweenReference == mpegLocationLookupFrame.millisecondsBetweenReference && Arrays.equals(this.bytesDeviation, mpegLocationLookupFrame.bytesDeviation) && Arrays.equals(this.millisecondsDeviation, mpegLocationLookupFrame.millisecondsDeviation)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from 17*31 = 527 and folds in each field as hash*31 + field. With all counts 0
        // and both arrays null, for which Arrays.hashCode gives 0, the steps are 527, 16337,
        // 506447, 15699857, and finally 486695567.
        return ((((((((this.mpegFrames + 527) * 31) + this.bytesBetweenReference) * 31) + this.millisecondsBetweenReference) * 31) + Arrays.hashCode(this.bytesDeviation)) * 31) + Arrays.hashCode(this.millisecondsDeviation);
    }

    /**
     * This write order must match the parcel constructor's read order; changing either side alone
     * swaps fields on the way back.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.mpegFrames);
        parcel.writeInt(this.bytesBetweenReference);
        parcel.writeInt(this.millisecondsBetweenReference);
        parcel.writeIntArray(this.bytesDeviation);
        parcel.writeIntArray(this.millisecondsDeviation);
    }

    public MpegLocationLookupFrame(Parcel parcel) {
        super("MLLT");
        this.mpegFrames = parcel.readInt();
        this.bytesBetweenReference = parcel.readInt();
        this.millisecondsBetweenReference = parcel.readInt();
        // An array written as null comes back as null from createIntArray, so null deviations
        // survive the round trip.
        int[] createIntArray = parcel.createIntArray();
        int i = AudioUtil.SDK_INT;
        this.bytesDeviation = createIntArray;
        this.millisecondsDeviation = parcel.createIntArray();
    }
}
