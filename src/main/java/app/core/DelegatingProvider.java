/*
 * Provider that, on each get, takes a ProvidedValue from the wrapped source and passes it through
 * Checks.checkNotNull before returning it.
 */
package app.core;

public final class DelegatingProvider implements app.core.Provider2 {
    public final app.core.Provider3 source;

    public DelegatingProvider(Provider3 source) {
        this.source = source;
    }

    @Override
    public Object get() {
        ProvidedValue value = (ProvidedValue) source.get();
        Checks.checkNotNull(value);
        return value;
    }
}
