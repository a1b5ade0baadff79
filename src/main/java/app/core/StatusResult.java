/*
 * A parcelable result carrying a string list and a token. Its status depends only on whether the
 * token is present, and it writes both values as numbered fields inside one sized block.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public final class StatusResult extends BaseParcelable implements StatusHolder {
	public final List<String> items;

	public StatusResult(final String token, final ArrayList items) {
		this.items = items;
		this.token = token;
	}

	@Override
	public final Status getStatus() {
		// A non-null token selects one status constant, and a null token the other. The list plays
		// no part in the choice.
		if (token != null) {
			return Status.I;
		} else {
			return Status.J;
		}
	}

	@Override
	public final void writeToParcel(final Parcel parcel, final int n) {
		// The header opens a block whose length is filled in once both fields are written.
		// finishSizedBlock must run last, with the position returned here.
		final int writeHeaderStart = PlatformUtils.writeHeaderStart(parcel, 20293);
		PlatformUtils.writeStringListField(parcel, 1, items);
		PlatformUtils.writeStringField(parcel, 2, token);
		PlatformUtils.finishSizedBlock(parcel, writeHeaderStart);
	}

	/**
	 * Parcels are read back through this creator, which must match the field numbers used in
	 * writeToParcel.
	 */
	public static final Parcelable.Creator<StatusResult> CREATOR = new StatusResultCreator();
	public final String token;
}
