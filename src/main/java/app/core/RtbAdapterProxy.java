/*
 * Client-side Binder proxy for a remote ad adapter interface: each method writes its arguments
 * into a Parcel from obtainParcel in a fixed order and sends it under a numeric transaction code.
 * Calls with no result go through transactVoid, while queries use transactForResult, read the
 * reply positionally and recycle the reply Parcel before returning. The remote side reads fields
 * by position, so the write order, each field's kind (string, Parcelable or interface binder) and
 * each code must match the implementation behind the IBinder; a mismatch is not caught at compile
 * time.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class RtbAdapterProxy extends ParcelableProxy implements RemoteAdService {

    /**
     * The descriptor string passed to ParcelableProxy names the remote interface this proxy talks
     * to.
     */
    public RtbAdapterProxy(IBinder iBinder) { super(iBinder, "com.google.android.gms.ads.internal.mediation.client.rtb.IRtbAdapter"); }

    /**
     * Sends the activity reference under code 15. The reply is a single int, where any non-zero
     * value maps to true, so 1 gives true and 0 gives false.
     */
    @Override
public final boolean isInitialized(ActivityRef activityRef) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtil.writeInterface(obtainParcel, activityRef);
        Parcel transactForResult = transactForResult(obtainParcel, 15);
        boolean bool = transactForResult.readInt() != 0;
        // The reply Parcel is recycled only after the int has been read, because its contents must
        // not be used after recycle().
        transactForResult.recycle();
        return bool;
    }

    /**
     * Layout: two strings, the request Parcelable, then three interface binders (token, callback,
     * listener), sent under code 20.
     */
    @Override
public final void loadBannerAd(final String str, final String str2, final RequestInfo requestInfo, final ClientToken clientToken, final ResultCallback6 resultCallback6, final AdLoadListener adLoadListener) {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        obtainParcel.writeString(str2);
        ParcelUtil.writeParcelable(obtainParcel, requestInfo);
        ParcelUtil.writeInterface(obtainParcel, clientToken);
        ParcelUtil.writeInterface(obtainParcel, resultCallback6);
        ParcelUtil.writeInterface(obtainParcel, adLoadListener);
        transactVoid(obtainParcel, 20);
    }

    /**
     * Same layout as the banner call, with the rewarded options Parcelable written last; sent
     * under code 22.
     */
    @Override
public final void loadRewardedAd(String str, String str2, final RequestInfo requestInfo, final ClientToken clientToken, final IResultCallback iResultCallback, final AdLoadListener adLoadListener, final RewardedRequestOptions rewardedRequestOptions) {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        obtainParcel.writeString(str2);
        ParcelUtil.writeParcelable(obtainParcel, requestInfo);
        ParcelUtil.writeInterface(obtainParcel, clientToken);
        ParcelUtil.writeInterface(obtainParcel, iResultCallback);
        ParcelUtil.writeInterface(obtainParcel, adLoadListener);
        ParcelUtil.writeParcelable(obtainParcel, rewardedRequestOptions);
        transactVoid(obtainParcel, 22);
    }

    /**
     * Writes the native options Parcelable after the listener and sends under code 21.
     */
    @Override
public final void loadNativeAd(String str, String str2, final RequestInfo requestInfo, final ClientToken clientToken, final NativeAdCallback nativeAdCallback, final AdLoadListener adLoadListener, final NativeOptions nativeOptions) {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        obtainParcel.writeString(str2);
        ParcelUtil.writeParcelable(obtainParcel, requestInfo);
        ParcelUtil.writeInterface(obtainParcel, clientToken);
        ParcelUtil.writeInterface(obtainParcel, nativeAdCallback);
        ParcelUtil.writeInterface(obtainParcel, adLoadListener);
        ParcelUtil.writeParcelable(obtainParcel, nativeOptions);
        transactVoid(obtainParcel, 21);
    }

    /**
     * Byte-for-byte the same layout as loadBannerAd; only the transaction code (16) tells the
     * remote side which ad type to load.
     */
    @Override
public final void loadInterstitialAd(final String str, final String str2, final RequestInfo requestInfo, final ClientToken clientToken, final ResultCallback6 resultCallback6, final AdLoadListener adLoadListener) {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        obtainParcel.writeString(str2);
        ParcelUtil.writeParcelable(obtainParcel, requestInfo);
        ParcelUtil.writeInterface(obtainParcel, clientToken);
        ParcelUtil.writeInterface(obtainParcel, resultCallback6);
        ParcelUtil.writeInterface(obtainParcel, adLoadListener);
        transactVoid(obtainParcel, 16);
    }

    /**
     * Same fields and order as the interstitial call, but with an IResultCallback binder, sent
     * under code 18.
     */
    @Override
public final void loadAppOpenAd(String str, String str2, final RequestInfo requestInfo, final ClientToken clientToken, final IResultCallback iResultCallback, final AdLoadListener adLoadListener) {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        obtainParcel.writeString(str2);
        ParcelUtil.writeParcelable(obtainParcel, requestInfo);
        ParcelUtil.writeInterface(obtainParcel, clientToken);
        ParcelUtil.writeInterface(obtainParcel, iResultCallback);
        ParcelUtil.writeInterface(obtainParcel, adLoadListener);
        transactVoid(obtainParcel, 18);
    }

    /**
     * Sends an empty request under code 5. The reply holds a strong binder, which
     * VersionInfoStub.asInterface wraps into a VersionInfo.
     */
    @Override
public final VersionInfo getVersionInfo() {
        Parcel transactForResult = transactForResult(obtainParcel(), 5);
        VersionInfo versionInfoStub = VersionInfoStub.asInterface(transactForResult.readStrongBinder());
        transactForResult.recycle();
        return versionInfoStub;
    }

    /**
     * Codes 2 and 3 share one reply shape: a SemanticVersion read through its CREATOR; only the
     * code selects adapter or SDK information.
     */
    @Override
public final SemanticVersion getAdapterInfo() {
        Parcel transactForResult = transactForResult(obtainParcel(), 2);
        SemanticVersion announcement = (SemanticVersion) ParcelUtil.readParcelable(transactForResult, SemanticVersion.CREATOR);
        transactForResult.recycle();
        return announcement;
    }

    @Override
public final SemanticVersion getSdkVersionInfo() {
        Parcel transactForResult = transactForResult(obtainParcel(), 3);
        SemanticVersion announcement = (SemanticVersion) ParcelUtil.readParcelable(transactForResult, SemanticVersion.CREATOR);
        transactForResult.recycle();
        return announcement;
    }

    /**
     * A single string under code 19, with no reply read.
     */
    @Override
public final void setAppId(String str) {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        transactVoid(obtainParcel, 19);
    }

    /**
     * Uses the same argument layout as loadNativeAd, sent under code 13.
     */
    @Override
public final void loadRewardedInterstitialAd(final String str, final String str2, final RequestInfo requestInfo, final ClientToken clientToken, final NativeAdCallback nativeAdCallback, final AdLoadListener adLoadListener, final NativeOptions nativeOptions) {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        obtainParcel.writeString(str2);
        ParcelUtil.writeParcelable(obtainParcel, requestInfo);
        ParcelUtil.writeInterface(obtainParcel, clientToken);
        ParcelUtil.writeInterface(obtainParcel, nativeAdCallback);
        ParcelUtil.writeInterface(obtainParcel, adLoadListener);
        ParcelUtil.writeParcelable(obtainParcel, nativeOptions);
        transactVoid(obtainParcel, 13);
    }

    /**
     * Sends only the token under code 17 and decodes the reply int the same way as isInitialized:
     * non-zero means true.
     */
    @Override
public final boolean isSupported(ClientToken clientToken) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtil.writeInterface(obtainParcel, clientToken);
        Parcel transactForResult = transactForResult(obtainParcel, 17);
        boolean bool = transactForResult.readInt() != 0;
        transactForResult.recycle();
        return bool;
    }

    /**
     * AdRequestOptions is written as an interface binder, not a Parcelable, in the fourth object
     * position; sent under code 14.
     */
    @Override
public final void loadAdWithRequest(String str, String str2, final RequestInfo requestInfo, final ClientToken clientToken, final AdRequestOptions adRequestOptions, final AdLoadListener adLoadListener) {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        obtainParcel.writeString(str2);
        ParcelUtil.writeParcelable(obtainParcel, requestInfo);
        ParcelUtil.writeInterface(obtainParcel, clientToken);
        ParcelUtil.writeInterface(obtainParcel, adRequestOptions);
        ParcelUtil.writeInterface(obtainParcel, adLoadListener);
        transactVoid(obtainParcel, 14);
    }

    /**
     * The order differs from the load calls: the token comes first, then the string, two Bundles,
     * the options Parcelable and a show-options binder; sent under code 1.
     */
    @Override
public final void showAd(final ClientToken clientToken, final String str, final Bundle bundle, final Bundle bundle2, final NativeOptions nativeOptions, final AdShowOptions adShowOptions) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtil.writeInterface(obtainParcel, clientToken);
        obtainParcel.writeString(str);
        ParcelUtil.writeParcelable(obtainParcel, bundle);
        ParcelUtil.writeParcelable(obtainParcel, bundle2);
        ParcelUtil.writeParcelable(obtainParcel, nativeOptions);
        ParcelUtil.writeInterface(obtainParcel, adShowOptions);
        transactVoid(obtainParcel, 1);
    }
}
