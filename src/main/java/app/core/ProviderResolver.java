/*
 * Holds the most recently resolved provider. resolve either takes the given provider or looks one
 * up in the context by the interceptor's key, then opens it and applies the resolution to its
 * initial value.
 */
package app.core;

public final class ProviderResolver implements ResultProvider {

    public ResolvedProvider provider;

    @Override // app.core.ResultProvider
    public final ResolvedResult obtain(EventInterceptor interceptor, ResolverContext context) {
        return resolve(interceptor, context, null);
    }

    public final synchronized ResolvedResult resolve(EventInterceptor interceptor, ResolverContext context, ResolvedProvider resolvedProvider) {
        if (resolvedProvider != null) {
            this.provider = resolvedProvider;
        } else {
            // obtain always passes null, so it always takes this lookup path. The lookup's result
            // must be a ResolvedProvider, or the cast throws.
            this.provider = (ResolvedProvider) context.lookup((ResolverKey) interceptor.key).get();
        }
        Resolution resolution = this.provider.open();
        return resolution.apply(resolution.initial());
    }

    @Override
    public final Object provide() {
        ResolvedProvider current;
        // Same lock as resolve, so this returns a provider that has been fully assigned; before
        // the first resolve it is null.
        synchronized (this) {
            current = this.provider;
        }
        return current;
    }
}
