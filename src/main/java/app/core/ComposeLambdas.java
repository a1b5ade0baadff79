/*
 * Holds a single shared composable lambda, created once at class load.
 */
package app.core;

public final class ComposeLambdas {
    public static ComposableLambda4 composableLambda = ComposableLambdas.create(-119724873, DefaultScopeContent.instance, false);
}
