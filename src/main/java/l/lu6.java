/*
 * Parcelable holding a code, a payload and extras. It is written as one block and rebuilt through
 * SignInResponseCreator as its CREATOR.
 */
package l;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.BaseParcelable;
import app.core.SignInResponseCreator;

public final class lu6 extends BaseParcelable {

    public static final Parcelable.Creator<lu6> CREATOR = new SignInResponseCreator();
    public final kq0 payload;
    public final dv6 extras;
    public final int code;

    public lu6(int code, kq0 payload, dv6 extras) {
        this.code = code;
        this.payload = payload;
        this.extras = extras;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The start position returned here must be passed to finishSizedBlock once all fields are
        // written.
        int startPos = z7.writeHeaderStart(dest, 20293);
        // Field ids 1 to 3 tag code, payload and extras, and the creator has to read the same ids.
        z7.writeIntField(dest, 1, this.code);
        z7.writeParcelableField(dest, 2, this.payload, flags);
        z7.writeParcelableField(dest, 3, this.extras, flags);
        // Every field write must sit before this call, because it closes the block that began at
        // startPos.
        z7.finishSizedBlock(dest, startPos);
    }
}
