/*
 * Adapts a ProviderSource to Provider2; each get call is forwarded to it, with the field cast back
 * to ProviderSource.
 */
package app.core;

public final class LazyProvider implements Provider2 {

    public final Provider3 provider;

    public LazyProvider(ProviderSource provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return ((ProviderSource) this.provider).get();
    }
}
