/*
 * Parcelable settings record of three ints and two booleans. writeToParcel tags each field with
 * its own number, 1 to 5, between an object header and its closing call.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class SettingsParcelable extends SafeParcelableBase {
	public static final Parcelable.Creator<SettingsParcelable> CREATOR = new SettingsParcelableCreator();
	public final int version;
	public final boolean enabled;
	public final boolean hidden;
	public final int priority;
	public final int level;

	/**
	 * The constructor takes the three ints first and then the two booleans, which is a different
	 * order from the fields.
	 */
	public SettingsParcelable(int version, int priority, int level, boolean enabled, boolean hidden) {
		super();
		this.version = version;
		this.enabled = enabled;
		this.hidden = hidden;
		this.priority = priority;
		this.level = level;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		// The position returned here must be passed to finishObjectHeader after the last field is
		// written.
		int position = Placeholder.beginObjectHeader(parcel, 20293);
		Placeholder.writeInt(parcel, 1, this.version);
		Placeholder.writeBoolean(parcel, 2, this.enabled);
		Placeholder.writeBoolean(parcel, 3, this.hidden);
		Placeholder.writeInt(parcel, 4, this.priority);
		Placeholder.writeInt(parcel, 5, this.level);
		Placeholder.finishObjectHeader(parcel, position);
	}
}
