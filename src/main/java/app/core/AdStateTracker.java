/*
 * Records loaded ads by id and asks an ad loader to mark ads as out of context or as shown.
 * getResponseId pulls a string from any of several ad types through their response info, falling
 * back to an empty string. markAdLoaded stores the ad and passes that string to setOutOfContext.
 * Both marking methods call adLoader.load and attach a callback that runs on the scheduler. All
 * three mutating methods are synchronized on the tracker, and adLoader is a public field that must
 * be assigned before any marking call.
 */
package app.core;

import android.content.Context;
import android.os.RemoteException;

import java.util.HashMap;

public final class AdStateTracker {
    public final Context context;
    public final TaskExecutorService scheduler;
    public final OutOfContextReporter reporter;
    public final HashMap shownAds = new HashMap();
    public AdLoader adLoader;

    /**
     * adLoader is not set here, so marking calls made before it is assigned reach the
     * NullPointerException branch.
     */
    public AdStateTracker(Context context, OutOfContextReporter reporter, Key executorService) {
        this.context = context;
        this.reporter = reporter;
        this.scheduler = executorService;
    }

    public static AdRequestData newRequest() {
        AdRequestData.Builder builder = new AdRequestData.Builder();
        return new AdRequestData(builder);
    }

    /**
     * Types are tested in order, and the first match supplies the response info. An unknown type,
     * null info, null inner info or a RemoteException from getTitle all yield "". Only the last of
     * these is a swallowed failure rather than a plain absence.
     */
    public static String getResponseId(Object ad) {
        ResponseInfoHolder responseInfo;
        if (ad instanceof LoadedAdRecord) {
            responseInfo = ((LoadedAdRecord) ad).responseInfo;
        } else if (ad instanceof FullScreenAd) {
            responseInfo = ((FullScreenAd) ad).getResponseInfo();
        } else if (ad instanceof OverlayAd) {
            responseInfo = ((OverlayAd) ad).getResponseInfo();
        } else if (ad instanceof RewardAd) {
            responseInfo = ((RewardAd) ad).getResponseInfo();
        } else if (ad instanceof RewardOverlayAd) {
            responseInfo = ((RewardOverlayAd) ad).getResponseInfo();
        } else if (ad instanceof AdViewBase) {
            responseInfo = ((AdViewBase) ad).getResponseInfo();
        } else {
            if (!(ad instanceof NativeAdItem)) {
                return "";
            }
            responseInfo = ((NativeAdItem) ad).getResponseInfo();
        }
        if (responseInfo == null) {
            return "";
        }
        ParcelableInfo parcelableInfo = responseInfo.info;
        if (parcelableInfo != null) {
            try {
                return parcelableInfo.getTitle();
            } catch (RemoteException e) {
            }
        }
        return "";
    }

    public final synchronized void markAdLoaded(Object ad, String adId, String requestId) {
        // A second call with the same adId replaces the stored ad.
        this.shownAds.put(adId, ad);
        setOutOfContext(getResponseId(ad), requestId);
    }

    /**
     * Any NullPointerException from load, including one from an unassigned adLoader, is logged
     * under a fixed tag and the request id is reported. No listener is attached in that case.
     */
    public final synchronized void setOutOfContext(String responseId, String requestId) {
        AdResponse adResponse;
        try {
            adResponse = this.adLoader.load(responseId);
        } catch (NullPointerException e) {
            AdsRuntime.instance.exceptionReporter.report("OutOfContextTester.setAdAsOutOfContext", e);
            this.reporter.report(requestId);
            return;
        }
        // IndexedCallback gets this tracker, the request id and index 3, and runs on the scheduler
        // when the response completes.
        AppUtils3.addListenerTo(adResponse, new IndexedCallback(this, requestId, 3), this.scheduler);
    }

    /**
     * Follows the same failure path as setOutOfContext, but completion is handled by
     * ResultHandler2.
     */
    public final synchronized void setShown(String responseId, String requestId) {
        AdResponse adResponse;
        try {
            adResponse = this.adLoader.load(responseId);
        } catch (NullPointerException e) {
            AdsRuntime.instance.exceptionReporter.report("OutOfContextTester.setAdAsShown", e);
            this.reporter.report(requestId);
            return;
        }
        AppUtils3.addListenerTo(adResponse, new ResultHandler2(this, requestId), this.scheduler);
    }
}
