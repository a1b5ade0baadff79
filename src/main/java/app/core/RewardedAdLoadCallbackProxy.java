/*
 * Client proxy for a remote rewarded-ad load callback interface. It reports failure, success and
 * completion by sending a Binder call with a method code for each event.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class RewardedAdLoadCallbackProxy extends ParcelableProxy implements RewardedAdLoadCallback {

    public RewardedAdLoadCallbackProxy(IBinder remote) {
        // The descriptor must match the remote side exactly, since it is written as the interface
        // token of every request.
        super(remote, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAdLoadCallback");
    }

    @Override
    public final void onFailure(int errorCode) {
        Parcel parcel = obtainParcel();
        parcel.writeInt(errorCode);
        // Codes 1 to 3 must match the method order expected by the remote stub.
        transactVoid(parcel, 2);
    }

    @Override
    public final void onSuccess(CallbackParams params) {
        Parcel parcel = obtainParcel();
        // The params are written through ParcelUtil instead of directly.
        ParcelUtil.writeParcelable(parcel, params);
        transactVoid(parcel, 3);
    }

    @Override
    public final void onComplete() {
        Parcel parcel = obtainParcel();
        transactVoid(parcel, 1);
    }
}
