/*
 * Provider that chooses what to build from the kind fixed at construction. It casts the wrapped
 * provider to the type that kind expects, so a kind paired with a provider of another type fails
 * with ClassCastException.
 */
package app.core;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class ProviderSwitch2 implements Provider2 {
    public final int kind;
    public final Provider3 provider;

    public ProviderSwitch2(Provider3 provider3, int kind) {
        this.kind = kind;
        this.provider = provider3;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Provider3 provider3 = this.provider;
        switch (kind) {
            case 0:
                // Kind 0 wraps the provided map in a MapLookupResolver, and kind 1 wraps the
                // provided set in a SetWrapper.
                Map map = ((MapProvider) provider3).get();
                return new MapLookupResolver(map);
            case 1:
                Set set = ((SetProvider) provider3).get();
                return new SetWrapper(set);
            case 2:
                ProviderHolder adPipeline = (ProviderHolder) provider3;
                AdConfig config = (AdConfig) adPipeline.source.config;
                Checks.requireNonNull(config);
                Set setSingleton;
                // Kind 2 yields the set {"banner"} when the ad config has a banner and an empty
                // set otherwise; the config must be non-null.
                if (config.banner != null) {
                    setSingleton = Collections.singleton("banner");
                } else {
                    setSingleton = Collections.emptySet();
                }
                Checks.requireNonNull(setSingleton);
                return setSingleton;
            default:
                // Any kind other than 0 to 2 pairs the provided ConfigBundle with the default tag.
                return new Tuple((ConfigBundle) provider3.get(), Tags.DEFAULT_TAG);
        }
    }
}
