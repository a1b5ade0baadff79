/*
 * Carries a flag and a list, writing them into a parcel as fields 2 and 3 of a block. The block is
 * opened with a header and closed with the position that header returns. CREATOR is the entry
 * point for rebuilding instances.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ParcelableResult extends BaseParcelable
{
    public final boolean hasFlag;
    public final List items;

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        int header = ArrayUtils.writeHeaderStart(parcel, 20293);
        ArrayUtils.writeBooleanField(parcel, 2, this.hasFlag);
        ArrayUtils.writeStringListField(parcel, 3, this.items);
        // The block must be closed with the position from the opening call, after every field has
        // been written.
        ArrayUtils.finishSizedBlock(parcel, header);
    }

    public ParcelableResult(List items, boolean hasFlag)
    {
        this.hasFlag = hasFlag;
        this.items = items;
    }

    public static final Parcelable.Creator<ParcelableResult> CREATOR = new ParcelableResultCreator();
}
