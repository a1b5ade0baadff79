/*
 * A TypeRegistry that supports no class, so create is never expected to run and throws if it does.
 */
package app.core;

public final class EmptyRegistry implements TypeRegistry {

    @Override
    public boolean isSupported(Class modelClass) {
        return false;
    }

    @Override
    public StateSource create(Class modelClass) {
        throw new IllegalStateException("This should never be called.");
    }
}
