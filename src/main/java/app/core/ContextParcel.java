/*
 * Parcelable holding a name, three flags and a Context. The Context crosses as a binder: it is
 * unwrapped from a RemoteWrapper on construction and wrapped in an ActivityRef on write.
 */
package app.core;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ContextParcel extends BaseParcelable {
	public final static Parcelable.Creator<ContextParcel> CREATOR = new ParcelCreator5();
	public final Context context;
	public final boolean flagA;
	public final boolean flagB;
	public final String name;
	public final boolean flagC;

	public ContextParcel(String name, boolean flagA, boolean flagB, IBinder iBinder, boolean flagC) {
		this.name = name;
		this.flagA = flagA;
		this.flagB = flagB;
		// The binder is turned into a RemoteWrapper, unwrapped through ActivityRef, and cast to
		// Context.
		context = (Context) ActivityRef.unwrap(RemoteWrapper.Stub.asInterface(iBinder));
		this.flagC = flagC;
	}

	@Override
	public final void writeToParcel(Parcel dest, int aFlag) {
		// Field ids 1 to 5 fix the write order, and start is handed back to finishHeader to close
		// the header.
		final int start = PlatformUtils.beginHeader(dest, 20293);
		PlatformUtils.writeString(dest, 1, name);
		PlatformUtils.writeBoolean(dest, 2, flagA);
		PlatformUtils.writeBoolean(dest, 3, flagB);
		PlatformUtils.writeBinder(dest, 4, new ActivityRef(context));
		PlatformUtils.writeBoolean(dest, 5, flagC);
		PlatformUtils.finishHeader(dest, start);
	}
}
