/*
 * Drives an RTB banner load through a remote ad service in two steps. consume sets the app id and
 * starts either a native or a rewarded-interstitial load, with an RtbLoadCallback as the listener.
 * produce then takes the view to show, asks rtbLoader for a result object, attaches the view, and
 * points the owner's listener at the result's delegate. Both steps branch on the same
 * flag-and-nativeEnabled test, so produce reads the view from the source that matches the load
 * consume started.
 */
package app.core;

import android.content.Context;
import android.os.RemoteException;
import android.view.View;

import java.util.concurrent.ExecutionException;

public final class BannerRtbAdapter implements Processor {
    public final Context context;
    public final RtbAdapterFactory rtbLoader;
    public InterscrollerAdapter interscrollerAdapter;
    public View adView;

    public BannerRtbAdapter(Context context, RtbAdapterFactory rtbLoader) {
        this.context = context;
        this.rtbLoader = rtbLoader;
    }

    @Override
    public void consume(RequestContext requestContext, AdParameters adParameters, ActionHost actionHost) throws WrappedException {
        try {
            ((RemoteAdService) actionHost.value).setAppId(adParameters.appId);
            // The global native flag and the per-request nativeEnabled must both be true for the
            // native path. Any other case falls through to the rewarded-interstitial load below.
            if ((Boolean) AdClientConfig.instance.flags.get(FlagKeys.NATIVE_FLAG) && adParameters.nativeEnabled) {
                ((RemoteAdService) actionHost.value).loadNativeAd(adParameters.adUnitId, adParameters.extras.toString(), ((TargetingInfo) requestContext.config.targetingInfo).requestInfo, new ActivityRef<>(this.context), new RtbLoadCallback(this, actionHost), (AdListenerCallback) actionHost.owner, ((TargetingInfo) requestContext.config.targetingInfo).options);
                return;
            }

            ((RemoteAdService) actionHost.value).loadRewardedInterstitialAd(adParameters.adUnitId, adParameters.extras.toString(), ((TargetingInfo) requestContext.config.targetingInfo).requestInfo, new ActivityRef<>(this.context), new RtbLoadCallback(this, actionHost), (AdListenerCallback) actionHost.owner, ((TargetingInfo) requestContext.config.targetingInfo).options);
        } catch (RemoteException e) {
            throw new WrappedException(e);
        }

    }

    @Override
    public Object produce(RequestContext requestContext, AdParameters adParameters, ActionHost actionHost) throws WrappedException {
        boolean interscroller;
        View adView;
        // The native path reads its view through interscrollerAdapter. The other path uses the
        // adView field as it stands.
        if ((Boolean) AdClientConfig.instance.flags.get(FlagKeys.NATIVE_FLAG) && adParameters.nativeEnabled) {
            View interscrollerView;
            try {
                interscrollerView = (View) ActivityRef.unwrap(this.interscrollerAdapter.getInterscrollerView());
                interscroller = this.interscrollerAdapter.isInterscroller();

            } catch (RemoteException e) {
                throw new WrappedException(e);
            }

            // A missing view here is reported as a WrappedException rather than being passed on to
            // the RTB factory.
            if (interscrollerView == null) {
                throw new WrappedException(new Exception("BannerRtbAdapterWrapper interscrollerView should not be null"));
            }

            // For interscroller ads, InterscrollerLoader runs on Tags.executor, chained after an
            // already-complete null future. get() then blocks the calling thread until it yields
            // the replacement view.
            if(interscroller) {
                ViewFuture chainedViewFuture = FutureUtils.chainWithExecutor(FutureUtils.wrapNullableValue(null), new InterscrollerLoader(this, interscrollerView, adParameters), Tags.executor);
                try {
                    interscrollerView = (View) chainedViewFuture.get();
                } catch (InterruptedException | ExecutionException e) {
                    throw new WrappedException(e);
                }
            }
            adView = interscrollerView;

        } else {
            adView = this.adView;
        }
        // Only the first entry of adParameters.sizes is used, so the list must hold at least one
        // size.
        FractionalRandomValueProducer rtbAdResult = this.rtbLoader.create(new RtbRequest(requestContext, adParameters, actionHost.tag), new ViewHolder(adView, null, new ConnectionStateHolder(actionHost), (BannerSize)adParameters.sizes.get(0)));

        // The view is attached and the listener delegate is swapped before the result is returned,
        // so events reach the RTB adapter from the start.
        rtbAdResult.getAdapter().attachView(adView);
        ((DelegatingAdListener) actionHost.owner).setDelegate(rtbAdResult.getDelegate());
        return rtbAdResult.getResult();
    }
}
