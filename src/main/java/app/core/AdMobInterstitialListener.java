/*
 * Passes interstitial load results from the ad adapter to a mediation listener. A failed load goes
 * straight to the listener's onFailed. A successful load stores the ad on the adapter and attaches
 * a full-screen callback bound to the same adapter and listener. It then tells the remote side
 * that the ad loaded.
 */
package app.core;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class AdMobInterstitialListener extends AdListenerBase {
    public final AbstractAdViewAdapter adapter;
    public final MediationListener listener;

    public AdMobInterstitialListener(AbstractAdViewAdapter abstractAdViewAdapter, MediationListener mediationListener) {
        this.adapter = abstractAdViewAdapter;
        this.listener = mediationListener;
    }

    @Override
    public final void onAdFailedToLoad(AdError error) {
        ((AdListenerWrapper) this.listener).onFailed(error);
    }

    @Override
    public final void onAdLoaded(Object obj) {
        InterstitialAdHolder interstitialAd = (InterstitialAdHolder) obj;
        AbstractAdViewAdapter abstractAdViewAdapter = this.adapter;
        abstractAdViewAdapter.mInterstitialAd = interstitialAd;
        interstitialAd.setCallback(new FullScreenCallback(abstractAdViewAdapter, this.listener));
        AdListenerWrapper wrapper = (AdListenerWrapper) this.listener;
        // The thread check runs before the remote call. A RemoteException from onLoaded is only
        // logged as a warning, so the ad stays stored on the adapter.
        ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
        AdLogger.debug("Adapter called onAdLoaded.");
        try {
            wrapper.remote.onLoaded();
        } catch (RemoteException e) {
            AdLogger.warn("#007 Could not call remote method.", e);
        }
    }
}
