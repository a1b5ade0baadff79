/*
 * Parcelable payload of four fields written in a sized block. The header opens the block, the
 * fields are written under ids 1 to 4, and the block is closed at the end. CREATOR is the factory
 * Android uses to rebuild instances from a parcel.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class SafeParcelPayload extends BaseParcelable {
    public static final Parcelable.Creator<SafeParcelPayload> CREATOR = new PayloadCreator();
    public final String sessionInfo;
    public final String clientInfo;
    public final Resolution resolution;
    public final RequestInfo accountInfo;

    public SafeParcelPayload(String sessionInfo, String clientInfo, Resolution resolution, RequestInfo accountInfo) {
        this.sessionInfo = sessionInfo;
        this.clientInfo = clientInfo;
        this.resolution = resolution;
        this.accountInfo = accountInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The start position returned here must be passed to finishSizedBlock, so every field
        // write has to come between these two calls.
        final int start = PlatformUtils.writeHeaderStart(parcel, 20293);
        PlatformUtils.writeStringField(parcel, 1, this.sessionInfo);
        PlatformUtils.writeStringField(parcel, 2, this.clientInfo);
        // The nested parcelables are written with the same flags the caller passed in.
        PlatformUtils.writeParcelableField(parcel, 3, this.resolution, flags);
        PlatformUtils.writeParcelableField(parcel, 4, this.accountInfo, flags);
        PlatformUtils.finishSizedBlock(parcel, start);
    }

}
