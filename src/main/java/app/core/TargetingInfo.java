/*
 * Immutable snapshot of an ad request, built from a TargetingInfoBuilder. Most fields are copied
 * by reference. The constructor, however, rebuilds the request parameters, fills request options
 * and native options from fallbacks, and wraps the duration config in a new FixedDurationPolicy.
 * getShouldDelayBannerRenderingListener later turns one of the two stored binder holders into a
 * listener.
 */
package app.core;

import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import java.util.ArrayList;
import java.util.List;

public final class TargetingInfo {

    public final AdSizeInfo adSize;

    public final ArrayList customTargeting;

    public final String adUnitId;

    public final int adLoaderOptions;

    public final ParcelableLocationRequest adRequestParams;

    public final AdRequestOptions adRequest;

    public final ContentInfo contentUrl;

    public final AdViewHolder publisherAdView;

    public final RequestAgentInfo requestAgent;

    public final boolean forceRefresh;

    public final MediationInfo mediationData;

    public final AppEventListenerHolder appEventListener;

    public final boolean ignoreCredentials;

    public final ArrayList testDevices;

    public final NativeAdOptions nativeAdOptions;

    public final OrientationInfo adListener;

    public final FixedDurationPolicy proxyOptions;

    public final CorrelationIdProxy videoOptions;

    /**
     * builder.adRequestParams must be non-null, since its fields are read unconditionally.
     */
    public TargetingInfo(TargetingInfoBuilder builder) {
        adSize = builder.adSize;
        adUnitId = builder.adUnitId;
        videoOptions = builder.videoOptions;
        ParcelableLocationRequest request = builder.adRequestParams;
        int versionCode = request.versionCode;
        long birthday = request.birthday;
        Bundle extras = request.extras;
        int gender = request.gender;
        List keywords = request.keywords;
        boolean isTestDevice = request.isTestDevice;
        int childDirectedTreatment = request.childDirectedTreatment;
        // The copy differs from the source here: manual impressions are on when either the request
        // or the builder enables them.
        boolean manualImpressions = request.manualImpressionsEnabled || builder.manualImpressionsEnabled;
        String publisherProvidedId = request.publisherProvidedId;
        ProvisionParams provisionParams = request.provisionParams;
        Location location = request.location;
        String contentUrlString = request.contentUrl;
        Bundle networkExtras = request.networkExtras;
        Bundle customTargetingExtras = request.customTargeting;
        List categoryExclusions = request.categoryExclusions;
        String requestAgentName = request.requestAgent;
        String requestPackage = request.requestPackage;
        boolean designedForFamilies = request.designedForFamilies;
        ConfigParams configParams = request.configParams;
        int underAgeOfConsent = request.underAgeOfConsent;
        String maxAdContentRating = request.maxAdContentRating;
        List neighboringContentUrls = request.neighboringContentUrls;
        // The timeout is the one value converted before being passed on, through
        // IntConversions.toInt.
        int httpTimeout = IntConversions.toInt(request.httpTimeout);
        String adString = builder.adRequestParams.adString;
        // The argument order must match the ParcelableLocationRequest constructor exactly. Many
        // neighbouring arguments share a type, so a swap would still compile.
        this.adRequestParams = new ParcelableLocationRequest(versionCode, birthday, extras, gender, keywords, isTestDevice,
                childDirectedTreatment, manualImpressions, publisherProvidedId, provisionParams, location, contentUrlString,
                networkExtras, customTargetingExtras, categoryExclusions, requestAgentName, requestPackage,
                designedForFamilies, configParams, underAgeOfConsent, maxAdContentRating, neighboringContentUrls,
                httpTimeout, adString);
        // Request options come from the builder when set, otherwise from
        // builder.nativeAdOptions.requestOptions, and are null when both are missing.
        AdRequestOptions requestOptions = builder.adRequest;
        NativeAdOptions nativeOptions = null;
        if (requestOptions == null) {
            NativeAdOptions builderOptions = builder.nativeAdOptions;
            if (builderOptions != null) {
                requestOptions = builderOptions.requestOptions;
            } else {
                requestOptions = null;
            }
        }
        adRequest = requestOptions;
        testDevices = builder.testDevices;
        customTargeting = builder.customTargeting;
        // Native options are only needed when test devices are set; fall back to defaults.
        if (testDevices != null) {
            // Without test devices, nativeAdOptions stays null even when the builder supplied one.
            nativeOptions = builder.nativeAdOptions;
            if (nativeOptions == null) {
                NativeOptions.Builder optionsBuilder = new NativeOptions.Builder();
                NativeOptions defaultOptions = new NativeOptions(optionsBuilder);
                nativeOptions = new NativeAdOptions(defaultOptions);
            }
        }
        nativeAdOptions = nativeOptions;
        adListener = builder.adListener;
        adLoaderOptions = builder.adLoaderOptions;
        appEventListener = builder.appEventListener;
        publisherAdView = builder.publisherAdView;
        contentUrl = builder.contentUrl;
        mediationData = builder.mediationData;
        DurationConfig durationConfig = builder.durationConfig;
        // A FixedDurationPolicy is created here whatever durationConfig holds.
        proxyOptions = new FixedDurationPolicy(durationConfig);
        ignoreCredentials = builder.ignoreCredentials;
        requestAgent = builder.requestAgent;
        forceRefresh = builder.forceRefresh;
    }

    /**
     * publisherAdView takes precedence: when it is set, appEventListener is ignored, and a null
     * binder on it yields null rather than falling back. For example, an adView with a null binder
     * plus an appEventListener with a binder returns null.
     */
    public final ShouldDelayBannerRenderingListener getShouldDelayBannerRenderingListener() {
        AdViewHolder adView = this.publisherAdView;
        ShouldDelayBannerRenderingListener listener = null;
        if (adView == null && appEventListener == null) {
            return null;
        }
        // Uses the local implementation when available, otherwise wraps the binder in a proxy.
        if (adView != null) {
            IBinder binder = adView.binder;
            if (binder != null) {
                int version = ShouldDelayBannerRenderingListenerStub.stubVersion;
                IInterface iinterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IShouldDelayBannerRenderingListener");
                if (iinterface instanceof ShouldDelayBannerRenderingListener) {
                    listener = (ShouldDelayBannerRenderingListener) iinterface;
                } else {
                    listener = new ShouldDelayBannerRenderingListenerProxy(binder);
                }
            }
            return listener;
        }
        // This line is reached only when publisherAdView is null, which, given the first check,
        // means appEventListener is non-null here.
        IBinder binder = appEventListener.binder;
        if (binder != null) {
            int version = ShouldDelayBannerRenderingListenerStub.stubVersion;
            IInterface iinterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IShouldDelayBannerRenderingListener");
            if (iinterface instanceof ShouldDelayBannerRenderingListener) {
                listener = (ShouldDelayBannerRenderingListener) iinterface;
            } else {
                listener = new ShouldDelayBannerRenderingListenerProxy(binder);
            }
        }
        return listener;
    }
}
