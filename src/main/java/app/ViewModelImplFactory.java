/*
 * Provider that builds a new ViewModelImpl on every get(), asking each dependency provider for its
 * value at that moment rather than at construction.
 */
package app;

public final class ViewModelImplFactory implements Provider2 {
    public final Provider2<ObservablePlayer> configProvider;
    public final Provider2<ClockSource> clockProvider;
    public final Provider2<NetworkSource> networkProvider;
    public final Provider2<StorageSource> storageProvider;
    public final Provider2<ThrowableListener> sessionProvider;

    public ViewModelImplFactory(Provider2<ObservablePlayer> provider2,
               Provider2<ThrowableListener> provider22,
               Provider2<NetworkSource> provider23,
               Provider2<StorageSource> provider24,
               Provider2<ClockSource> provider25) {
        this.configProvider = provider2;
        this.sessionProvider = provider22;
        this.networkProvider = provider23;
        this.storageProvider = provider24;
        this.clockProvider = provider25;
    }

    @Override
    public final Object get() {
        // Arguments go in constructor parameter order (config, session, network, storage, clock),
        // not field declaration order; keep the two aligned when adding a dependency.
        return new ViewModelImpl(this.configProvider.get(),
                this.sessionProvider.get(),
                this.networkProvider.get(),
                this.storageProvider.get(),
                this.clockProvider.get());
    }
}
