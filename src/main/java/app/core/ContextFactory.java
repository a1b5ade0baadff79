/*
 * Provider factory that builds a new RemoteUrlAndCacheKeyClientTask on each get, bound to the
 * context that the wrapped provider supplies.
 */
package app.core;

import android.content.Context;

public final class ContextFactory implements ProviderFactory {

    public final Provider3 contextProvider;

    public ContextFactory(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // The field's type is Provider3, but this cast needs the ContextProvider that the
        // constructor stored.
        ContextProvider provider = (ContextProvider) this.contextProvider;
        Context context = provider.requireContext();
        return new RemoteUrlAndCacheKeyClientTask(context);
    }
}
