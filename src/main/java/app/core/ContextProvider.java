/*
 * Supplies the Context stored in a ContextModule and fails through Checks.checkNotNull when that
 * Context is null; requireContext and the untyped Provider3 get return the same object.
 */
package app.core;

import android.content.Context;

public final class ContextProvider implements Provider3 {
    public final ContextModule configuration;

    public ContextProvider(ContextModule configuration) {
        this.configuration = configuration;
    }

    public final Context requireContext() {
        Context contextA = this.configuration.context;
        Checks.checkNotNull(contextA);
        return contextA;
    }

    @Override
    public final Object get() {
        Context contextA = this.configuration.context;
        Checks.checkNotNull(contextA);
        return contextA;
    }
}
