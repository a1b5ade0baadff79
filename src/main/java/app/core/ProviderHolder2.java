/*
 * Lazy-task factory that holds one source provider and adds no behavior of its own.
 */
package app.core;

public final class ProviderHolder2 implements LazyTask.Factory<LazyTask<Object>> {
    public final SourceProvider2 providerField;

    public ProviderHolder2(SourceProvider2 provider) {
        this.providerField = provider;
    }
}
