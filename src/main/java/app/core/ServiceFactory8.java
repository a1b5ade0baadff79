/*
 * Provider that builds one of two objects from a pair of inner providers, chosen by kind.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ServiceFactory8 implements Provider2 {
    public final int kind;
    public final Provider3 first;
    public final Provider3 second;

    public ServiceFactory8(Provider3 provider3, Provider3 provider32, int i) {
        this.kind = i;
        this.first = provider3;
        this.second = provider32;
    }

    @Override
    public final Object get() {
        // A non-zero kind builds a RequestBundle from a RequestWrapper and RequestOptions, and
        // kind 0 builds a Tuple of a CompositeListener and an Executor. Each get creates a new
        // object, and the inner providers must give these types or the casts throw.
        if (this.kind != 0) {
            return new RequestBundle((RequestWrapper) this.first.get(), (RequestOptions) this.second.get());
        }
        return new Tuple((CompositeListener) this.first.get(), (Executor) this.second.get());
    }
}
