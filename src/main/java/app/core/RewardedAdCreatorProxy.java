/*
 * Client-side proxy that calls a remote rewarded-ad creator through a binder and returns the
 * binder of the ad it creates.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class RewardedAdCreatorProxy extends ParcelableProxy
{
    public RewardedAdCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCreator");
    }

    public final IBinder createRewardedAd(ActivityRef activityRef, String adUnitId, AdapterCreator adapterCreator) {
        Parcel parcel = this.obtainParcel();
        // Arguments are written in the order the remote side reads them; changing that order or
        // the int value breaks the call.
        ParcelUtil.writeTo(parcel, activityRef);
        parcel.writeString(adUnitId);
        ParcelUtil.writeTo(parcel, adapterCreator);
        parcel.writeInt(223104000);
        parcel = this.transactForResult(parcel, 1);
        IBinder result = parcel.readStrongBinder();
        // The reply parcel is recycled after its binder has been read.
        parcel.recycle();
        return result;
    }
}
