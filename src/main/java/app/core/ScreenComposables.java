/*
 * Holds one static composable lambda wrapping ScreenContent.INSTANCE, created once when the class
 * loads.
 */
package app.core;

public final class ScreenComposables {
    public static ComposableLambda4 cachedContent = ComposableLambdas.composableLambda(996639038, ScreenContent.INSTANCE, false);
}
