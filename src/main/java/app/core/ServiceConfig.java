/*
 * Parcelable value object holding two flags, a label, a count, a byte payload, two string arrays
 * and a timestamp. writeToParcel opens a block, writes every field tagged with its own id from 1
 * to 8, then closes the block using the start position it got when opening. Instances are rebuilt
 * through the separate creator in CREATOR.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ServiceConfig extends BaseParcelable {
    public final boolean enabled;
    /**
     * Android requires this public static CREATOR field to recreate instances from a parcel.
     */
    public static final Parcelable.Creator<ServiceConfig> CREATOR = new ServiceConfigCreator();
    public final String label;
    public final int count;
    public final byte[] payload;
    public final String[] tags;
    public final String[] aliases;
    public final boolean flagged;
    public final long timestamp;

    public ServiceConfig(boolean enabled, String label, int count, byte[] payload, String[] tags, String[] aliases, boolean flagged, long timestamp) {
        super();
        this.enabled = enabled;
        this.label = label;
        this.count = count;
        this.payload = payload;
        this.tags = tags;
        this.aliases = aliases;
        this.flagged = flagged;
        this.timestamp = timestamp;
    }


    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The start position returned here is what finishSizedBlock needs to close the block, so
        // every field must be written between the two calls.
        int start = ArrayUtils.writeHeaderStart(parcel, 20293);
        // Ids follow constructor order; the flags argument plays no part in what is written.
        ArrayUtils.writeBooleanField(parcel, 1, this.enabled);
        ArrayUtils.writeStringField(parcel, 2, this.label);
        ArrayUtils.writeIntField(parcel, 3, this.count);
        ArrayUtils.writeByteArrayField(parcel, 4, this.payload);
        ArrayUtils.writeStringArrayField(parcel, 5, this.tags);
        ArrayUtils.writeStringArrayField(parcel, 6, this.aliases);
        ArrayUtils.writeBooleanField(parcel, 7, this.flagged);
        ArrayUtils.writeLongField(parcel, 8, this.timestamp);
        ArrayUtils.finishSizedBlock(parcel, start);
    }
}
