/*
 * Immutable, parcelable list of metadata entries paired with a presentation time in microseconds.
 * writeToParcel and the Parcel constructor use the same order: the count, each entry, then the
 * time. appendEntries returns a new instance rather than changing this one.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

public final class Metadata implements Parcelable {

    public final StateParcelable[] entries;
    public final long presentationTimeUs;
    public static final Creator<Metadata> CREATOR = new MetadataCreator();

    public Metadata(long presentationTimeUs, StateParcelable... entries) {
        this.presentationTimeUs = presentationTimeUs;
        this.entries = entries;
    }

    public Metadata(Parcel parcel) {
        // Reads in exactly the order writeToParcel writes; the count sizes the array before any
        // entry is read.
        entries = new StateParcelable[parcel.readInt()];
        int index = 0;
        while (true) {
            StateParcelable[] current = entries;
            if (index >= current.length) {
                break;
            }
            entries[index] = (StateParcelable) parcel.readParcelable(StateParcelable.class.getClassLoader());
            index++;
        }
        presentationTimeUs = parcel.readLong();
    }

    public Metadata(List list) {
        // A list input gets the sentinel time, which toString leaves out to mark the time as
        // unset.
        this(-9223372036854775807L, (StateParcelable[]) list.toArray(new StateParcelable[0]));
    }

    public final Metadata appendEntries(StateParcelable... added) {
        // With nothing to add, the same instance is returned.
        if (added.length == 0) {
            return this;
        }
        long time = presentationTimeUs;
        StateParcelable[] existing = entries;
        int apiLevel = AudioUtil.apiLevel;
        int length = existing.length;
        int addedLength = added.length;
        // The copy grows the existing array by the added count, and the new entries fill the tail.
        // So [a] plus (b, c) gives [a, b, c] with the same time.
        Object[] copyOf = Arrays.copyOf(existing, length + addedLength);
        System.arraycopy(added, 0, copyOf, length, addedLength);
        return new Metadata(time, (StateParcelable[]) copyOf);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            if (Metadata.class != obj.getClass()) {
                return false;
            }
            Metadata other = (Metadata) obj;
            // Entries compare element by element in order, and the times must also match.
            if (Arrays.equals(entries, other.entries) && presentationTimeUs == other.presentationTimeUs) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the entries hash with the time folded into an int by xoring its high and low 32
        // bits.
        int hashCode = Arrays.hashCode(entries) * 31;
        long time = presentationTimeUs;
        return hashCode + (int) (time ^ (time >>> 32));
    }

    @Override
    public final String toString() {
        String arrays = Arrays.toString(entries);
        long time = presentationTimeUs;
        // The sentinel time leaves the presentationTimeUs suffix empty; any other time is appended
        // after the entries.
        return TextUtil.concat("entries=", arrays, time == -9223372036854775807L ? "" : ", presentationTimeUs=" + time);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The incoming flags are ignored, and each entry is written with flags 0.
        parcel.writeInt(entries.length);
        for (StateParcelable entry : entries) {
            parcel.writeParcelable(entry, 0);
        }
        parcel.writeLong(presentationTimeUs);
    }
}
