/*
 * Parcelable flag holder whose parcel form carries no data. writeToParcel writes nothing, and the
 * CREATOR reads nothing and builds each instance through the int constructor.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableState implements Parcelable {
    public static final Parcelable.Creator<ParcelableState> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            // The argument only selects the restoring constructor; its value is never read.
            return new ParcelableState(0);
        }

        @Override
        public final Object[] newArray(int i) {
            return new ParcelableState[i];
        }
    };
    /**
     * Stays false for instances made with the no-argument constructor.
     */
    public boolean enabled;

    public ParcelableState() {
    }

    // Used when restoring from a parcel; the restored state is always enabled
    public ParcelableState(int i) {
        enabled = true;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
    }
}
