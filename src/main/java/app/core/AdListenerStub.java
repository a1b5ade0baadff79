/*
 * Receives binder transactions for the ad listener interface and turns each transaction code into
 * one AdEventListener callback, which subclasses implement. Codes 2 and 8 carry a payload. That
 * payload is read and checked as fully consumed before the callback runs.
 */
package app.core;

import android.os.Parcel;

public abstract class AdListenerStub extends InterfaceStub implements AdEventListener {
    public AdListenerStub() {
        super("com.google.android.gms.ads.internal.client.IAdListener");
    }

    @Override
    public final boolean onTransactInternal(int position, Parcel data, Parcel reply) {
        if (position == 5) {
            onAdOpened();
        } else if (position == 7) {
            onAdImpression();
        } else if (position == 2) {
            int error = data.readInt();
            ParcelUtil.checkConsumed(data);
            onAdFailedToLoad(error);
        } else if (position != 3) {
            if (position == 4) {
                onAdLoaded();
            } else if (position == 8) {
                ConfigData errorData = (ConfigData) ParcelUtil.createTyped(data, ConfigData.CREATOR);
                ParcelUtil.checkConsumed(data);
                onAdFailedWithError(errorData);
            } else if (position != 1) {
                if (position != 6) {
                    return false;
                }
                onAdClicked();
            } else {
                onAdClosed();
            }
        }
        // Every handled code writes an exception-free reply header before returning true.
        reply.writeNoException();
        return true;
    }
}
