/*
 * Parcelable that pairs a ParcelableLocationRequest with a label and writes them as a sized block.
 * The header position is recorded first, fields 2 and 3 follow, and finishSizedBlock uses that
 * position to close the block. Any reader must use the same field ids.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class TokenParcelable extends BaseParcelable {
    public static final Parcelable.Creator<TokenParcelable> CREATOR = new TokenCreator();
    public final ParcelableLocationRequest payload;
    public final String label;

    public TokenParcelable(ParcelableLocationRequest request, String label) {
        super();
        this.payload = request;
        this.label = label;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int headerStart = ArrayUtils.writeHeaderStart(out, 20293);
        ArrayUtils.writeParcelableField(out, 2, this.payload, flags);
        ArrayUtils.writeStringField(out, 3, this.label);
        ArrayUtils.finishSizedBlock(out, headerStart);
    }
}
