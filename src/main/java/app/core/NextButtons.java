/*
 * Wraps the "Next" content once, at class load, as a composable lambda under a fixed key.
 */
package app.core;

public final class NextButtons {

    public static ComposableLambdaHolder content = Wrappers.composableLambdaInstance(38142554, NextButtonContent.INSTANCE, false);
}
