/*
 * Parcelable creator that rebuilds ChapterTableOfContents objects from a parcel and allocates
 * typed arrays of the requested length.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCreator4 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ChapterTableOfContents(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ChapterTableOfContents[i];
    }
}
