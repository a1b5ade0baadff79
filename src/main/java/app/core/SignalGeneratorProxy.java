/*
 * Client-side binder proxy for the signal-generator interface. It packs generateSignals into a
 * parcel and sends it over the binder.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

// Stub for accessing the proxied service when passed as Binder
public final class SignalGeneratorProxy extends ParcelableProxy implements SignalGenerator {

	public SignalGeneratorProxy(IBinder binder) { 
		super(binder, "com.google.android.gms.ads.internal.signals.ISignalGenerator");
	}

	@Override
	public final void generateSignals(
		RemoteWrapper clientToken,
		SafeParcelPayload payload,
		SignalCallback callback
	) {
		// Writes token, payload, then callback, and sends the parcel as transaction 1.
		final Parcel parcel = this.obtainParcel();
		ParcelUtil.writeStrongInterface(parcel, clientToken);
		ParcelUtil.writeTyped(parcel, payload);
		ParcelUtil.writeStrongInterface(parcel, callback);
		this.transactVoid(parcel, 1);
	}
}
