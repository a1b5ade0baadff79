/*
 * Holds one shared composable lambda wrapping ComposableLambdaHolder.INSTANCE, created when the
 * class loads.
 */
package app.core;

public final class ComposeSingletons {
    public static ComposableLambda composableLambda = ComposableLambdas.create(-771938130, ComposableLambdaHolder.INSTANCE, false);
}
