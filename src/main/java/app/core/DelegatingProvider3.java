/*
 * Provider that forwards to a delegate set after construction; get throws IllegalStateException
 * until the delegate is set.
 */
package app.core;

import javax.inject.Provider;

public final class DelegatingProvider3 implements Provider {
    public Provider delegate;

    @Override
    public final Object get() {
        Provider provider = this.delegate;
        if (provider != null) {
            return provider.get();
        }
        throw new IllegalStateException();
    }
}
