/*
 * Resolver that answers each qualifier by a lookup in the host's registry, read on each call.
 */
package app.core;

public final class ProviderAdapter implements ProviderHost.Resolver {
    public final ProviderHost host;

    public ProviderAdapter(ProviderHost host) {
        this.host = host;
    }

    @Override
    public final Object resolve(Qualifier param) {
        return host.registry.lookup(param);
    }
}
