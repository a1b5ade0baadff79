/*
 * Holds static spacing defaults. One is a state factory backed by DefaultContextSupplier. The
 * other three are EdgeRatios presets: tightSpacing halves each compactSpacing value, and
 * minimalSpacing matches tightSpacing except for its last value of 0.1.
 */
package app.core;

public final class Insets {
    public static final ComposableStateFactory defaultSpacing;
    public static final EdgeRatios compactSpacing;
    public static final EdgeRatios tightSpacing;
    public static final EdgeRatios minimalSpacing;

    static {
        DefaultContextSupplier defaultContextSupplier = DefaultContextSupplier.INSTANCE;
        defaultSpacing = new ComposableStateFactory<>(defaultContextSupplier);
        compactSpacing = new EdgeRatios(0.16f, 0.24f, 0.08f, 0.24f);
        tightSpacing = new EdgeRatios(0.08f, 0.12f, 0.04f, 0.12f);
        minimalSpacing = new EdgeRatios(0.08f, 0.12f, 0.04f, 0.1f);
    }
}
