/*
 * Holds one shared state factory whose values come from NullSupplier.INSTANCE.
 */
package app.core;

public final class DefaultStateHolder {
    public static final ComposableStateFactory DEFAULT_STATE = new ComposableStateFactory<>(NullSupplier.INSTANCE);
}
