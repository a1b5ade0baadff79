/*
 * Each call builds a new EventLogger from the provider's source field, so repeated calls return
 * distinct instances.
 */
package app.core;

import java.util.concurrent.Callable;

public final class CallableFactory implements Callable {
    public final ProviderSource provider;

    public CallableFactory(ProviderSource provider) {
        this.provider = provider;
    }

    @Override
    public final Object call() {
        return new EventLogger(provider.source);
    }
}
