/*
 * Parcelable route state: writeToParcel writes each field under a numbered tag inside one outer
 * sized block, and CREATOR, a RouteStateCreator, is used to rebuild instances.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRouteState extends BaseParcelable {
    /**
     * Parcelable requires this static CREATOR field for Android to rebuild instances from a
     * parcel.
     */
    public static final Parcelable.Creator<ParcelableRouteState> CREATOR = new RouteStateCreator();
    public final boolean active;
    public final boolean shown;
    public final SettingsParcelable route;
    public final int[] ids;
    public final int count;
    public final int[] extraIds;

    public ParcelableRouteState(SettingsParcelable routeInfo, boolean active, boolean shown, int[] ids, int count, int[] extraIds) {
        this.route = routeInfo;
        this.active = active;
        this.shown = shown;
        this.ids = ids;
        this.count = count;
        this.extraIds = extraIds;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The returned position is kept so finishSizedBlock can close the outer block after every
        // field is written.
        int header = PlatformUtils.writeHeaderStart(out, 20293);
        PlatformUtils.writeParcelableField(out, 1, this.route, flags);
        PlatformUtils.writeBooleanField(out, 2, this.active);
        PlatformUtils.writeBooleanField(out, 3, this.shown);
        // A null array is left out of the parcel entirely rather than written as empty, so tag 4
        // is then absent.
        if (this.ids != null) {
            int block = PlatformUtils.writeHeaderStart(out, 4);
            out.writeIntArray(this.ids);
            PlatformUtils.finishSizedBlock(out, block);
        }
        // Written even when zero, unlike the nullable arrays.
        PlatformUtils.writeIntField(out, 5, this.count);
        // Same rule as the first array: tag 6 appears only when extraIds is non-null.
        if (this.extraIds != null) {
            int block = PlatformUtils.writeHeaderStart(out, 6);
            out.writeIntArray(this.extraIds);
            PlatformUtils.finishSizedBlock(out, block);
        }
        // Must come last so the recorded block size covers every field written above.
        PlatformUtils.finishSizedBlock(out, header);
    }
}
