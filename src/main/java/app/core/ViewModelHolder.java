/*
 * Holds one static state factory, built once at class load around the shared holder-state
 * function.
 */
package app.core;

public final class ViewModelHolder {
    public static final ComposableStateFactory factory;

    static {
        HolderStateFactory stateFactory = HolderStateFactory.INSTANCE;
        factory = new ComposableStateFactory<>(stateFactory);
    }
}
