/*
 * Immutable ID3 chapter frame tagged "CHAP" that can travel through an Android Parcel. It holds a
 * chapter id, start and end byte offsets, start and end times in milliseconds, and nested frames.
 * The Parcel constructor and writeToParcel must keep the same field order: the id, two ints, two
 * longs, then a count followed by each sub-frame.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ChapterFrame extends Id3Frame {

    /**
     * The platform uses this to rebuild frames, and createFromParcel delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ChapterFrame> CREATOR =
            new Parcelable.Creator<ChapterFrame>() {

                @Override
                public ChapterFrame createFromParcel(Parcel in) {
                    return new ChapterFrame(in);
                }

                @Override
                public ChapterFrame[] newArray(int size) {
                    return new ChapterFrame[size];
                }
            };

    public final String chapterId;
    public final int endOffset;
    public final long endTimeMs;
    public final Id3Frame[] subFrames;
    public final int startOffset;
    public final long startTimeMs;

    public ChapterFrame(Parcel in) {
        super("CHAP");
        chapterId = in.readString();
        startOffset = in.readInt();
        endOffset = in.readInt();
        startTimeMs = in.readLong();
        endTimeMs = in.readLong();
        // The count written by writeToParcel sizes the array, and each sub-frame is read back with
        // Id3Frame's class loader.
        int subFrameCount = in.readInt();
        subFrames = new Id3Frame[subFrameCount];
        for (int i = 0; i < subFrameCount; i++) {
            subFrames[i] = (Id3Frame) in.readParcelable(Id3Frame.class.getClassLoader());
        }
    }

    public ChapterFrame(
            String chapterId,
            int startOffset,
            int endOffset,
            long startTimeMs,
            long endTimeMs,
            Id3Frame[] subFrames) {
        super("CHAP");
        this.chapterId = chapterId;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.subFrames = subFrames;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ChapterFrame other = (ChapterFrame) o;
        // Sub-frames are compared element by element through Arrays.equals, so two chapters
        // holding separate but equal sub-frame arrays are equal.
        return startOffset == other.startOffset
                && endOffset == other.endOffset
                && startTimeMs == other.startTimeMs
                && endTimeMs == other.endTimeMs
                && EqualityUtils.areEqual(chapterId, other.chapterId)
                && Arrays.equals(subFrames, other.subFrames);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + startOffset;
        result = 31 * result + endOffset;
        // The casts keep only the low 32 bits of each time, so 1 and 4294967297 hash the same.
        result = 31 * result + (int) startTimeMs;
        result = 31 * result + (int) endTimeMs;
        // Sub-frames are left out of the hash, which still agrees with equals because equals is
        // only stricter.
        result = 31 * result + (chapterId != null ? chapterId.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(chapterId);
        dest.writeInt(startOffset);
        dest.writeInt(endOffset);
        dest.writeLong(startTimeMs);
        dest.writeLong(endTimeMs);
        dest.writeInt(subFrames.length);
        for (Id3Frame subFrame : subFrames) {
            dest.writeParcelable(subFrame, 0);
        }
    }
}
