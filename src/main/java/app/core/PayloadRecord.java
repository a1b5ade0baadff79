/*
 * Parcelable record of about two dozen fields, written into a sized block whose field ids run from
 * 2 to 27. The first constructor checks its input: it needs a non-empty primaryId, stores an empty
 * secondaryId as null, and fixes updatedAt at 0 and extra1 at null. The second constructor stores
 * every argument unchanged, including updatedAt and extra1, so it can carry values the first one
 * drops. The two constructors take their longs in a different order: createdAt comes fourth in one
 * and tenth in the other. Several neighbouring long and boolean parameters could be swapped
 * without any compile error, so check the order at each call.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class PayloadRecord extends BaseParcelable {
    public static final Parcelable.Creator<PayloadRecord> CREATOR = new PayloadRecordCreator();
    public final boolean archived;
    public final String category;
    public final long createdAt;
    public final long endTime;
    public final boolean enabled;
    public final long expiresAt;
    public final Boolean flagged;
    public final String label;
    public final List items;
    public final int level;
    public final long sequence;
    public final long startTime;
    public final String source;
    public final String title;
    public final long updatedAt;
    public final boolean visible;
    public final String description;
    public final String extra1;
    public final String extra2;
    public final String extra3;
    public final String extra4;
    public final String primaryId;
    public final String secondaryId;
    public final boolean pinned;

    public PayloadRecord(String primaryId, String secondaryId, String label, long createdAt, String title, long startTime, long endTime, String source, boolean enabled, boolean visible, String category, long expiresAt, int level, boolean archived, boolean pinned, String description, Boolean flagged, long sequence, List items, String extra2, String extra3, String extra4) {
        // Fails before any field is set if primaryId is null or empty.
        Preconditions2.checkNotEmpty(primaryId);
        this.primaryId = primaryId;
        // The odd true != isEmpty form just means that an empty or null secondaryId is stored as
        // null.
        this.secondaryId = true != TextUtils.isEmpty(secondaryId) ? secondaryId : null;
        this.label = label;
        this.createdAt = createdAt;
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
        this.source = source;
        this.enabled = enabled;
        this.visible = visible;
        this.category = category;
        // Records built this way always start with updatedAt 0 and extra1 null, whatever the
        // caller has.
        this.updatedAt = 0L;
        this.expiresAt = expiresAt;
        this.level = level;
        this.archived = archived;
        this.pinned = pinned;
        this.description = description;
        this.flagged = flagged;
        this.sequence = sequence;
        this.items = items;
        this.extra1 = null;
        this.extra2 = extra2;
        this.extra3 = extra3;
        this.extra4 = extra4;
    }

    /**
     * Takes every field as given, with no checks; its parameter order matches the field id order
     * used in writeToParcel.
     */
    public PayloadRecord(String primaryId, String secondaryId, String label, String title, long startTime, long endTime, String source, boolean enabled, boolean visible, long createdAt, String category, long updatedAt, long expiresAt, int level, boolean archived, boolean pinned, String description, Boolean flagged, long sequence, ArrayList items, String extra1, String extra2, String extra3, String extra4) {
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
        this.label = label;
        this.createdAt = createdAt;
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
        this.source = source;
        this.enabled = enabled;
        this.visible = visible;
        this.category = category;
        this.updatedAt = updatedAt;
        this.expiresAt = expiresAt;
        this.level = level;
        this.archived = archived;
        this.pinned = pinned;
        this.description = description;
        this.flagged = flagged;
        this.sequence = sequence;
        this.items = items;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.extra3 = extra3;
        this.extra4 = extra4;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Opens a sized block; finishSizedBlock at the end fills in its length from headerStart,
        // so every field write must come between the two.
        int headerStart = ArrayUtils.writeHeaderStart(parcel, 20293);
        ArrayUtils.writeStringField(parcel, 2, this.primaryId);
        ArrayUtils.writeStringField(parcel, 3, this.secondaryId);
        ArrayUtils.writeStringField(parcel, 4, this.label);
        ArrayUtils.writeStringField(parcel, 5, this.title);
        ArrayUtils.writeLongField(parcel, 6, this.startTime);
        ArrayUtils.writeLongField(parcel, 7, this.endTime);
        ArrayUtils.writeStringField(parcel, 8, this.source);
        ArrayUtils.writeBooleanField(parcel, 9, this.enabled);
        ArrayUtils.writeBooleanField(parcel, 10, this.visible);
        ArrayUtils.writeLongField(parcel, 11, this.createdAt);
        ArrayUtils.writeStringField(parcel, 12, this.category);
        ArrayUtils.writeLongField(parcel, 13, this.updatedAt);
        ArrayUtils.writeLongField(parcel, 14, this.expiresAt);
        ArrayUtils.writeIntField(parcel, 15, this.level);
        ArrayUtils.writeBooleanField(parcel, 16, this.archived);
        // Field ids 17 and 20 are never written, so readers have to skip them.
        ArrayUtils.writeBooleanField(parcel, 18, this.pinned);
        ArrayUtils.writeStringField(parcel, 19, this.description);
        Boolean bool = this.flagged;
        if (bool != null) {
            // flagged is written by hand as a raw header word followed by 1 or 0. When flagged is
            // null nothing is written, so a reader can tell null apart from false.
            parcel.writeInt(262165);
            parcel.writeInt(bool.booleanValue() ? 1 : 0);
        }
        ArrayUtils.writeLongField(parcel, 22, this.sequence);
        // items are written as a string list, so each element must be a String.
        ArrayUtils.writeStringListField(parcel, 23, this.items);
        ArrayUtils.writeStringField(parcel, 24, this.extra1);
        ArrayUtils.writeStringField(parcel, 25, this.extra2);
        ArrayUtils.writeStringField(parcel, 26, this.extra3);
        ArrayUtils.writeStringField(parcel, 27, this.extra4);
        ArrayUtils.finishSizedBlock(parcel, headerStart);
    }
}
