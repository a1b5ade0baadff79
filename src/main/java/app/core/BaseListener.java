/*
 * Binder stub that decodes incoming transactions by code and forwards each one to the matching
 * RewardedAdCallback method, writing a no-exception reply for every code it handles.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class BaseListener extends InterfaceStub implements RewardedAdCallback {

public BaseListener() {
        super("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCallback");
        }

@Override
public final boolean onTransactInternal(final int n, final Parcel parcel, final Parcel parcel2) {
        switch (n) {
default:
        // Unknown codes return false before anything is written to the reply, so the caller sees
        // the transaction as unhandled.
        return false;
case 1:
        this.onAdClicked();
        break;
case 2:
        this.onAdImpression();
        break;
case 3: {
        final IBinder binder = parcel.readStrongBinder();
        final RewardItem rewardItem;
        if (binder == null) {
            rewardItem = null;
        } else {
            // A binder from this process yields the local RewardItem directly, and a remote one is
            // wrapped in a proxy; a null binder passes null on.
            final IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
            rewardItem = localInterface instanceof RewardItem ? (RewardItem) localInterface : new RewardItemProxy(binder);
        }
        ParcelUtil.checkEnd(parcel);
        this.onAdFailedToLoad(rewardItem);
        break;
}
case 4: {
        final int value = parcel.readInt();
        ParcelUtil.checkEnd(parcel);
        this.onVideoEnd(value);
        break;
}
case 5: {
        final ConfigData data = (ConfigData) ParcelUtil.readParcelable(parcel, ConfigData.CREATOR);
        ParcelUtil.checkEnd(parcel);
        this.onAdMetadata(data);
        break;
}
case 6:
        this.onAdOpened();
        break;
case 7:
        this.onAdClosed();
        break;
        }
        // Reached by codes 1 to 7 after their callback returns; a callback that throws skips this
        // reply.
        parcel2.writeNoException();
        return true;
        }
}
