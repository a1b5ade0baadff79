/*
 * Caches one AdLoader per AdFormat in a map and builds a loader only on the first request for a
 * format. On a miss, getOrCreateLoader reads three integers and three strings for that format from
 * the shared tertiaryStore and wraps them in an AdRequestConfig inside a ConfigHolder. It then
 * builds the loader with a factory that shares the same holder plus the caller's config and
 * callback. Later calls for the same format return the stored loader and ignore their other
 * arguments.
 */
package app.core;

import android.content.Context;

import java.util.HashMap;

/**
 * Keeps one ad loader per ad format, creating it on the first request.
 */
public final class AdCacheManager {
    /**
     * Keyed by AdFormat and holding the loader built for it; nothing in this class removes
     * entries.
     */
    public final HashMap loaders = new HashMap<>();

    public AdCacheManager() {}

    public final AdLoader getOrCreateLoader(final AdFormat adFormat, final Context context,
                                               final LoaderConfig loaderConfig, final LoaderCallback callback) {
        // On a hit this returns at once, so the context, config and callback of a later call are
        // never used for that format.
        AdLoader loader = (AdLoader)loaders.get(adFormat);
        if (loader != null)
            return loader;
        // Only Rewarded, Interstitial and AppOpen get values from the store; the three branches
        // differ only in which flag keys they read.
        AdRequestConfig config = null;
        if (adFormat == AdFormat.Rewarded) {
            config = new AdRequestConfig(context, adFormat,
                (Integer)SharedServices.DEFAULT.tertiaryStore.get(FlagKeys.rewardedFirstInt),
                (Integer)SharedServices.DEFAULT.tertiaryStore.get(FlagKeys.rewardedSecondInt),
                (Integer)SharedServices.DEFAULT.tertiaryStore.get(FlagKeys.rewardedThirdInt),
                (String)SharedServices.DEFAULT.tertiaryStore.get(FlagKeys.rewardedFirstString),
                (String)SharedServices.DEFAULT.tertiaryStore.get(FlagKeys.rewardedSecondString),
                (String)SharedServices.DEFAULT.tertiaryStore.get(FlagKeys.rewardedThirdString)
            );
        } else if (adFormat == AdFormat.Interstitial) {
            config = new AdRequestConfig(context, adFormat,
                (Integer)SharedServices.DEFAULT.tertiaryStore.get(FlagKeys.interstitialFirstInt),
                (Integer)SharedServices.DEFAULT.tertiaryStore.get(FlagKeys.interstitialSecondInt),
                (Integer)SharedServices.DEFAULT.tertiaryStore.get(FlagKeys.interstitialThirdInt),
                (String)SharedServices.DEFAULT.tertiaryStore.get(FlagKeys.interstitialFirstString),
                (String)SharedServices.DEFAULT.tertiaryStore.get(FlagKeys.interstitialSecondString),
                (String)SharedServices.DEFAULT.tertiaryStore.get(FlagKeys.interstitialThirdString)
            );
        } else if (adFormat == AdFormat.AppOpen) {
            config = new AdRequestConfig(context, adFormat,
                (Integer)SharedServices.DEFAULT.tertiaryStore.get(FlagKeys.appOpenFirstInt),
                (Integer)SharedServices.DEFAULT.tertiaryStore.get(FlagKeys.appOpenSecondInt),
                (Integer)SharedServices.DEFAULT.tertiaryStore.get(FlagKeys.appOpenThirdInt),
                (String)SharedServices.DEFAULT.tertiaryStore.get(FlagKeys.appOpenFirstString),
                (String)SharedServices.DEFAULT.tertiaryStore.get(FlagKeys.appOpenSecondString),
                (String)SharedServices.DEFAULT.tertiaryStore.get(FlagKeys.appOpenThirdString)
            );
        }

        final ConfigHolder loaderConfig2 = new ConfigHolder(config);

        // The same ConfigHolder goes to both the loader and its factory, so both work from one
        // request config.
        loader = new AdLoader(loaderConfig2, new AdLoaderFactory(loaderConfig2, loaderConfig, callback));
        // Stored before returning so the next request for this format takes the early return
        // above.
        this.loaders.put(adFormat, loader);
        return loader;
    }
}
