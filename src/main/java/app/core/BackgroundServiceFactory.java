/*
 * Builds a new BackgroundServiceImpl on each get() call, using the Context that the stored
 * provider returns at that moment rather than one captured when the factory was built.
 */
package app.core;

import android.content.Context;

public final class BackgroundServiceFactory
        implements ProviderFactory {
    public final Provider3 contextProvider;

    public BackgroundServiceFactory(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = ((ContextProvider) this.contextProvider).requireContext();
        return new BackgroundServiceImpl(context);
    }

}
