/*
 * Cache factory that builds a ComponentInstance from its fixed key and from the name its resolver
 * derives from the container's Context.
 */
package app.core;

import android.content.Context;

public final class ProviderFactory implements CacheFactory {
    public final String key;
    public final VersionComponent.ContextNamer resolver;

    public ProviderFactory(String str, VersionComponent.ContextNamer factory) {
        this.key = str;
        this.resolver = factory;
    }

    @Override
    public final Object create(ComponentContainer container) {
        String name = this.key;
        String resolved = this.resolver.resolve(container.get(Context.class));
        return new ComponentInstance(name, resolved);
    }
}
