/*
 * Provider that builds a new ContextBoundService on each get, pairing the context from the
 * constructor's ContextProvider with the shared Tags.KEY.
 */
package app.core;

import android.content.Context;

public final class ServiceProviderFactory implements Provider2 {
    public final Provider3 contextHolder;
    public final Provider3 contextSource;

    public ServiceProviderFactory(ContextProvider contextProvider) {
        // contextSource is set to a shared constant supplier rather than to the argument, and get
        // reads only contextHolder.
        ConstantSupplier5 constantProvider = AppUtils.executorP;
        this.contextSource = constantProvider;
        this.contextHolder = contextProvider;
    }

    @Override
    public final Object get() {
        Key key = Tags.KEY;
        // Tags.KEY must be non-null before the context is requested.
        Checks.requireNonNull(key);
        Context context = ((ContextProvider) this.contextHolder).requireContext();
        return new ContextBoundService(context, key);
    }
}
