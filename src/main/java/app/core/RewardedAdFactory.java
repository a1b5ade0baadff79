/*
 * Decides whether a rewarded ad should be set up and, if so, builds a provider around a newly
 * loaded rewarded ad. It takes a context, a request config and a loader factory from its three
 * providers. It reads remote settings from the app container and checks feature flags in the
 * shared flag store. When the flag checks fail, it returns a plain ProviderResolver.
 */
package app.core;

import android.content.Context;

public final class RewardedAdFactory implements Provider2 {
    public final Provider3 contextProvider;
    public final Provider3 requestProvider;
    public final Provider3 loaderProvider;

    public RewardedAdFactory(InstanceProvider contextProvider, Provider3 requestProvider, Provider3 loaderProvider) {
        this.contextProvider = contextProvider;
        this.requestProvider = requestProvider;
        this.loaderProvider = loaderProvider;
    }

    @Override
    public final ResultProvider get() {
        // All three providers are queried before any flag is checked, so their values are obtained
        // even when the fallback is returned.
        Context context = (Context) this.contextProvider.get();
        AdRequestConfig requestConfig = (AdRequestConfig) this.requestProvider.get();
        AdLoaderFactory loaderFactory = (AdLoaderFactory) this.loaderProvider.get();
        FlagKey flagKey = FlagKeys.READ_SETTINGS_DIRECTLY;
        SharedServices services = SharedServices.DEFAULT;
        RemoteSettings remoteSettings;
        // The flag chooses between reading settings through getRemoteSettings and reading the
        // remoteSettings field directly while holding the settings lock.
        if ((Boolean) services.flagStore.get(flagKey)) {
            remoteSettings = AppContainer.INSTANCE.settingsHolder.getSettings().getRemoteSettings();
        } else {
            AppSettings appSettings = AppContainer.INSTANCE.settingsHolder.getSettings();
            synchronized (appSettings.lock) {
                remoteSettings = appSettings.remoteSettings;
            }
        }
        // A missing remote settings object counts as disabled.
        boolean settingsEnabled = remoteSettings != null && remoteSettings.enabled;
        IntFlagKey thresholdKey = FlagKeys.REWARDED_THRESHOLD;
        // An ad is built only when the threshold flag is above zero and either the require flag is
        // off or remote settings are enabled. A threshold of 0 therefore always yields the
        // fallback.
        if (((Integer) services.flagStore.get(thresholdKey)).intValue() > 0) {
            FlagKey requireKey = FlagKeys.REQUIRE_SETTINGS_FLAG;
            if (!(Boolean) services.flagStore.get(requireKey) || settingsEnabled) {
                AdLoadListener listener = new AdLoadListener();
                LoadedAd loadedAd = loaderFactory.create(AdFormat.Rewarded, context, requestConfig, new DispatchLambda(5, listener));
                Tag tag;
                // One default tag is shared by the ad source and the returned provider.
                return new RewardedAdProvider(new CachedLoader(new ProviderResolver()), new RewardedAdSource(loadedAd.request, tag = Tags.DEFAULT), loadedAd.loader, ((AdRequestInfo) loadedAd.request).parameters.adUnit, tag);
            }
        }
        return new ProviderResolver();
    }
}
