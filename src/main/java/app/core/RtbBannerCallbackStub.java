/*
 * Decodes binder transactions for a banner callback interface and forwards them to the
 * RtbBannerCallbackImpl subclass and its host's MediationBridge listener. Codes 1 to 4 are handled
 * and answered with an empty no-exception reply, and any other code returns false without writing
 * to reply.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.view.View;

public abstract class RtbBannerCallbackStub extends InterfaceStub implements RtbBannerCallback {
    public RtbBannerCallbackStub() {
        super("com.google.android.gms.ads.internal.mediation.client.rtb.IBannerCallback");
    }
    @Override
    public final boolean onTransactInternal(int code, Parcel data, Parcel reply) {
        RtbBannerCallbackImpl callback;
        if (code == 1) {
            ObjectWrapper iObjectWrapperWrap = ParcelHelper.readInterface(data, data);
            // The casts throughout require this stub to be an RtbBannerCallbackImpl; any other
            // subclass fails with ClassCastException.
            callback = (RtbBannerCallbackImpl) this;
            callback.adHolder.bannerView = (View) ActivityRef.unwrap(iObjectWrapperWrap);
            ((MediationBridge) callback.host.listener).onAdDismissed();
        } else if (code == 2) {
            // Code 2 reports a load failure with error code 0 and the string read from the parcel.
            String mode = data.readString();
            ParcelUtil.enforceNoDataAvail(data);
            ((MediationBridge) ((RtbBannerCallbackImpl) this).host.listener).onAdFailedToLoad(0, mode);
        } else if (code == 3) {
            ConfigData od = (ConfigData) ParcelUtil.createTypedObject(data, ConfigData.CREATOR);
            ParcelUtil.enforceNoDataAvail(data);
            ((RtbBannerCallbackImpl) this).onFailure(od);
        } else {
            if (code != 4) return false;
            IBinder readStrongBinder = data.readStrongBinder();
            InterscrollerAdapter interscrollerAd;
            // A null binder clears the stored ad; a binder from this process yields its local
            // interface directly, and any other binder is wrapped in a proxy.
            if (readStrongBinder == null) {
                interscrollerAd = null;
            } else {
                IInterface localInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationInterscrollerAd");
                interscrollerAd = localInterface instanceof InterscrollerAdapter ? (InterscrollerAdapter) localInterface : new InterscrollerAdapterProxy(readStrongBinder);
            }
            ParcelUtil.enforceNoDataAvail(data);
            callback = (RtbBannerCallbackImpl) this;
            callback.adHolder.interscrollerAd = interscrollerAd;
            ((MediationBridge) callback.host.listener).onAdDismissed();
        }
        reply.writeNoException();
        return true;
    }
}
