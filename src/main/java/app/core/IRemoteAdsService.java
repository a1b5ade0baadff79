/*
 * Binder interface to a remote ad adapter. It covers initializing the adapter or its SDK; loading
 * ads of several formats; showing, pausing, resuming and refreshing them; and reading status,
 * version, metadata and media details. Most load calls take a wrapped object, a RequestInfo, one
 * or two strings and an AdLoadCallback.
 */
package app.core;

import android.os.IInterface;

import java.util.ArrayList;
import java.util.List;

public interface IRemoteAdsService extends IInterface {
	void clearCache();
	void destroy();
	AdListenerDelegate getAdListener();
	MediationMetadata getMetadata();
	MediaContent getMediaController();
	VersionInfo getVersionInfo();
	VersionInfo getAdapterVersion();
	MediationInfo getInfo();
	MediationSignals getSignals();
	ObjectWrapper getWrapper();
	/**
	 * initializeAdapters and initializeSdk have the same shape: a wrapped object, a config object
	 * and a list.
	 */
	void initializeAdapters(ObjectWrapper objectWrapper, AdapterConfig adapterConfig, List list);
	boolean isLoading();
	boolean isReady();
	void loadAdWithRequest(ObjectWrapper objectWrapper, RequestInfo requestInfo, AdapterConfig adapterConfig, String str);
	void loadAppOpenAd(ObjectWrapper objectWrapper, RequestInfo requestInfo, String str, String str2, AdLoadCallback adLoadCallback);
	/**
	 * loadBannerAd is the only load call that takes neither a wrapped object nor a callback.
	 */
	void loadBannerAd(RequestInfo requestInfo, String str);
	void loadBannerAdWithSize(ObjectWrapper objectWrapper, AdSize adSize, RequestInfo requestInfo, String str, String str2, AdLoadCallback adLoadCallback);
	void loadInterstitialAd(ObjectWrapper objectWrapper, RequestInfo requestInfo, String str, AdLoadCallback adLoadCallback);
	/**
	 * Native ads load in two forms: one with an AdSize, and one with NativeOptions plus an extra
	 * list.
	 */
	void loadNativeAd(ObjectWrapper objectWrapper, AdSize adSize, RequestInfo requestInfo, String str, String str2, AdLoadCallback adLoadCallback);
	void loadNativeAdWithOptions(ObjectWrapper objectWrapper, RequestInfo requestInfo, String str, String str2, AdLoadCallback adLoadCallback, NativeOptions nativeOptions, ArrayList arrayList);
	void loadRewardedAd(ObjectWrapper objectWrapper, RequestInfo requestInfo, String str, AdLoadCallback adLoadCallback);
	void pause(ObjectWrapper objectWrapper);
	void refresh();
	void resume();
	void setImmersiveMode(boolean z);
	void showAd(ObjectWrapper objectWrapper);
	void showInterstitial(ObjectWrapper objectWrapper);
	void startAutoRefresh();
	void initializeSdk(ObjectWrapper objectWrapper, SdkConfig sdkConfig, List list);
}
