/*
 * Binder stub that decodes rewarded-ad load callbacks by message id and dispatches them to the
 * abstract handlers.
 */
package app.core;

import android.os.Parcel;

public abstract class RewardedAdLoadCallbackStub extends InterfaceStub implements ResultCallback {

	public RewardedAdLoadCallbackStub() {
		super("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdLoadCallback");
	}

	@Override
	public final boolean onTransactInternal(int msgId, Parcel data, Parcel reply) {
		switch (msgId) {
			case 1: {
				onAdLoaded();
				break;
			}
			case 2: {
				int errorCode = data.readInt();
				// Each case checks that no data is left after reading, then calls its handler.
				ParcelUtil.enforceNoDataAvail(data);
				onAdFailedToLoad(errorCode);
				break;
			}
			case 3: {
				final ConfigData adConfig = (ConfigData) ParcelUtil.createTyped(data, ConfigData.CREATOR);
				ParcelUtil.enforceNoDataAvail(data);
				onAdConfigLoaded(adConfig);
				break;
			}
			default:
				// Unknown ids return false and leave the reply untouched.
				return false;
		}
		reply.writeNoException();
		return true;
	}
}
