/*
 * A non-zero variant returns the provider's value cast to ServiceComponent. Variant 0 lazily
 * builds the owning ServiceModule's ServiceRegistry from a supplied set and returns it. Either
 * result goes through ProvisionChecks.checkProvided.
 */
package app.core;

import java.util.Set;

public final class SetProviderImpl implements InstanceProvider {
    public final int variant;
    public final Object owner;
    public final DependencyProvider provider;

    public SetProviderImpl(Object owner, DependencyProvider provider, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Object f;
        if (this.variant != 0) {
            f = (ServiceComponent) this.provider.provide();
        } else {
            ServiceModule module = (ServiceModule) this.owner;
            Set set = ((SetSupplier) this.provider).provide();
            // The set is requested on every call, but once module.registry exists, that registry
            // is returned unchanged.
            if (module.registry == null) {
                module.registry = new ServiceRegistry(set);
            }
            f = module.registry;
        }
        ProvisionChecks.checkProvided(f);
        return f;
    }
}
