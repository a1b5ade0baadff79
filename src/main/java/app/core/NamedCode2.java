/*
 * Parcelable pair of a name and an integer code; writeToParcel stores the name as field 1 and the
 * code as field 2 between a header and its finish call, and CREATOR reads it back.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class NamedCode2 extends BaseParcelable {
    public static final Parcelable.Creator<NamedCode2> CREATOR = new ItemParcelCreator();

    public final String name;

    public final int code;

    public NamedCode2(int code, String name) {
        this.name = name;
        this.code = code;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.name);
        ParcelWriter.writeInt(parcel, 2, this.code);
        ParcelWriter.finishHeader(parcel, header);
    }
}
