/*
 * Parcelable carrying an int code and a list of items, written as a header-framed object. Field 1
 * holds the code and field 2 the typed list, and CREATOR rebuilds instances.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ItemListParcelable extends BaseParcelable {
    public static final Parcelable.Creator<ItemListParcelable> CREATOR = new ItemListParcelableCreator();
    public final int code;
    public List<ParcelItem> items;

    public ItemListParcelable(int code, List<ParcelItem> items) {
        this.code = code;
        this.items = items;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned position must be passed to finishObjectHeader after all fields are written.
        int headerPosition = ArrayUtils.beginObjectHeader(parcel, 20293);
        ArrayUtils.writeInt(parcel, 1, this.code);
        ArrayUtils.writeTypedList(parcel, 2, this.items);
        ArrayUtils.finishObjectHeader(parcel, headerPosition);
    }
}
