/*
 * Binder-style interface (it extends IInterface) to a remote mediation adapter. It covers version
 * and SDK queries, a support check, setting the app id and an initialization check. It has a
 * loader for each ad format plus a show call. Each loader takes a unit id, a request JSON string,
 * request info, a CacheChain and a format-specific callback, along with an AdCallback.
 * Rewarded-interstitial and native loads also take a ViewState, and rewarded loads take a
 * RewardListener.
 */
package app.core;

import android.os.Bundle;
import android.os.IInterface;

public interface RemoteAdService extends IInterface {


  VersionInfo getVersionInfo();

  SemanticVersion getAdapterInfo();

  SemanticVersion getSdkVersionInfo();


  /**
   * Asks whether the adapter handles the described request.
   */
  boolean isSupported(SupportRequest request);

  void setAppId(String appId);

  boolean isInitialized(CacheChain wrapper);

  void loadInterstitialAd(String unitId, String requestJson, RequestInfo request, CacheChain wrapper, IResultCallback callback, AdCallback adCallback);

  void loadRewardedInterstitialAd(String unitId, String requestJson, RequestInfo request, CacheChain wrapper, NativeCallback callback, AdCallback adCallback, ViewState state);

  void loadBannerAd(String unitId, String requestJson, RequestInfo request, CacheChain wrapper, ResultCallback6 callback, AdCallback adCallback);

  void loadRewardedAd(String unitId, String requestJson, RequestInfo request, CacheChain wrapper, ResultCallback6 callback, AdCallback adCallback, RewardListener rewardListener);

  void loadNativeAd(String unitId, String requestJson, RequestInfo request, CacheChain wrapper, NativeCallback callback, AdCallback adCallback, ViewState state);

  void loadAdWithRequest(String unitId, String requestJson, RequestInfo request, CacheChain wrapper, Callback callback, AdCallback adCallback);

  void loadAppOpenAd(String unitId, String requestJson, RequestInfo request, CacheChain wrapper, IResultCallback callback, AdCallback adCallback);

  /**
   * Shows an ad for a unit, passing server parameters and extras as Bundles, and reports through
   * ShowCallback.
   */
  void showAd(CacheChain wrapper, String unitId, Bundle serverParams, Bundle extras, ViewState state, ShowCallback callback);
}
