/*
 * Parcelable metadata entry holding a string key, raw value bytes and two ints, compared by
 * content. The parcel order is key, value bytes, typeIndicator, then locale, and the Parcel
 * constructor reads the fields back in that same order. It adds nothing to a MediaMetadataBuilder.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class MdtaMetadataEntry implements StateParcelable {
	public static final Parcelable.Creator<MdtaMetadataEntry> CREATOR = new MdtaMetadataEntryCreator();
	public final String key;
	public final byte[] value;
	public final int typeIndicator;
	public final int locale;

	public MdtaMetadataEntry(int typeIndicator, int locale, String key, byte[] value) {
		this.key = key;
		this.value = value;
		this.typeIndicator = typeIndicator;
		this.locale = locale;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj != null && MdtaMetadataEntry.class == obj.getClass()) {
			MdtaMetadataEntry mdtaMetadataEntry = (MdtaMetadataEntry) obj;
			// Arrays.equals compares byte contents, not array references, which matches hashCode's
			// use of Arrays.hashCode. key is dereferenced without a null check.
			return this.key.equals(mdtaMetadataEntry.key) && Arrays.equals(this.value, mdtaMetadataEntry.value) && this.typeIndicator == mdtaMetadataEntry.typeIndicator && this.locale == mdtaMetadataEntry.locale;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		int keyHash = HashUtils.combine(this.key, 527, 31);
		// The key hash, the byte contents and both ints are folded together with multiplier 31, so
		// entries that are equal by equals hash equally.
		return ((Arrays.hashCode(this.value) + keyHash) * 31 + this.typeIndicator) * 31 + this.locale;
	}

	@Override
	public final void populateMediaMetadata(MediaMetadataBuilder builder) {
	}

	@Override
	public final String toString() {
		// Only the key is printed. The byte value and both ints are left out.
		return "mdta: key=" + this.key;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		// The Parcel constructor reads the fields in this exact sequence, so the two must change
		// together.
		parcel.writeString(this.key);
		parcel.writeByteArray(this.value);
		parcel.writeInt(this.typeIndicator);
		parcel.writeInt(this.locale);
	}

	public MdtaMetadataEntry(Parcel parcel) {
		String readString = parcel.readString();
		int apiLevel = AudioUtil.apiLevel;
		this.key = readString;
		this.value = parcel.createByteArray();
		this.typeIndicator = parcel.readInt();
		this.locale = parcel.readInt();
	}

	@Override
	public final int describeContents() {
		return 0;
	}
}
