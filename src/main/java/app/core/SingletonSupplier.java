/*
 * Returns the shared Tags.KEY and checks on every call that it is not null.
 */
package app.core;

public final class SingletonSupplier implements Provider2 {

    @Override
    public final Object get() {
        final Key key = Tags.KEY;
        Checks.checkNotNull(key);
        return key;
    }
}
