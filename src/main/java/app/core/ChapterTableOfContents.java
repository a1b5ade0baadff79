/*
 * Holds an ID3 CTOC (table of contents) frame and moves it across Android Parcels. It carries an
 * element id, top-level and ordered flags, the ids of child elements, and nested sub-frames. The
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them, so the two
 * must change together.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ChapterTableOfContents extends Id3Frame {

    public static final Parcelable.Creator<ChapterTableOfContents> CREATOR = new ChapterTableOfContentsCreator();

    public final String elementId;

    public final boolean topLevel;

    public final boolean ordered;

    public final String[] childElementIds;

    public final Id3Frame[] subFrames;

    public ChapterTableOfContents(Parcel parcel) {
        super("CTOC");
        this.elementId = parcel.readString();
        int i = AndroidVersion.SDK_INT;
        // Each boolean travels as a single byte, and any non-zero byte reads back as true.
        this.topLevel = parcel.readByte() != 0;
        this.ordered = parcel.readByte() != 0;
        this.childElementIds = parcel.createStringArray();
        // Sub-frames are prefixed by their count. Each one is read with Id3Frame's class loader so
        // that concrete frame types can be recreated.
        int readInt = parcel.readInt();
        this.subFrames = new Id3Frame[readInt];
        for (int i2 = 0; i2 < readInt; i2++) {
            this.subFrames[i2] = (Id3Frame) parcel.readParcelable(Id3Frame.class.getClassLoader());
        }
    }

    public ChapterTableOfContents(String str, boolean z, boolean z2, String[] strArr, Id3Frame[] id3FrameArr) {
        super("CTOC");
        this.elementId = str;
        this.topLevel = z;
        this.ordered = z2;
        this.childElementIds = strArr;
        this.subFrames = id3FrameArr;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ChapterTableOfContents.class != obj.getClass()) {
            return false;
        }
        ChapterTableOfContents chapterTableOfContents = (ChapterTableOfContents) obj;
        // The arrays are compared element by element, and elementId may be null on either side.
        return this.topLevel == chapterTableOfContents.topLevel && this.ordered == chapterTableOfContents.ordered && AndroidVersion.equalsNullSafe(this.elementId, chapterTableOfContents.elementId) && Arrays.equals(this.childElementIds, chapterTableOfContents.childElementIds) && Arrays.equals(this.subFrames, chapterTableOfContents.subFrames);
    }

    @Override
    public final int hashCode() {
        // Only the two flags and elementId feed the hash; the arrays are left out. Equal objects
        // still share these fields, so this stays consistent with equals. Example: topLevel true
        // and ordered false give (528 * 31 + 0) * 31 = 507408 before the elementId hash is added.
        int i = (((this.topLevel ? 1 : 0) + 527) * 31 + (this.ordered ? 1 : 0)) * 31;
        return i + (this.elementId != null ? this.elementId.hashCode() : 0);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.elementId);
        parcel.writeByte(this.topLevel ? (byte) 1 : 0);
        parcel.writeByte(this.ordered ? (byte) 1 : 0);
        parcel.writeStringArray(this.childElementIds);
        // The count is written before the frames so that the reading constructor can size its
        // array first.
        parcel.writeInt(this.subFrames.length);
        for (Id3Frame id3Frame : this.subFrames) {
            parcel.writeParcelable(id3Frame, 0);
        }
    }
}
