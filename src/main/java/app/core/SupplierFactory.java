/*
 * Factory that creates a new ConfiguredClient on every get, from the current token, a config from
 * configSupplier and a session from clientHolder.
 */
package app.core;

public final class SupplierFactory implements ValueFactory {
    public final LazySource tokenProvider;
    public final LazySource configSupplier;
    public final LazySource clientHolder;

    public SupplierFactory(LazySource tokenProvider, DelegatingSource configSupplier, LazySource clientHolder) {
        this.tokenProvider = tokenProvider;
        this.configSupplier = configSupplier;
        this.clientHolder = clientHolder;
    }

    @Override
    public final Object get() {
        // tokenProvider must be an InstanceSource and clientHolder a SessionProvider, or these
        // casts fail.
        String str = (String) ((InstanceSource) this.tokenProvider).instance.value;
        ClientConfig config = (ClientConfig) this.configSupplier.get();
        ClientSession session = ((SessionProvider) this.clientHolder).requireSession();
        return new ConfiguredClient(str, config, session);
    }
}
