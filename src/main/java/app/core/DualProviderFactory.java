/*
 * Builds a new PlaylistManager on every get, using a store and preferences fetched from the two
 * providers at that moment. Nothing is cached.
 */
package app.core;

public final class DualProviderFactory implements Provider2 {
    public final Provider2<PlaylistStore> primaryProvider;
    public final Provider2<PlaylistPreferences> secondaryProvider;

    public DualProviderFactory(Provider2<PlaylistStore> provider, Provider2<PlaylistPreferences> provider2) {
        this.primaryProvider = provider;
        this.secondaryProvider = provider2;
    }

    @Override
    public final Object get() {
        return new PlaylistManager(this.primaryProvider.get(), this.secondaryProvider.get());
    }
}
