/*
 * Wraps each of the four button-label lambdas once as a composable lambda under its own fixed
 * integer key, so every caller shares the same static instances.
 */
package app.core;

public final class ComposeButtons {
    public static ComposableLambda4 stopButton = ComposableLambdas.create(-1676804068, StopButton.INSTANCE, false);
    public static ComposableLambda4 closeButton = ComposableLambdas.create(2138005715, CloseButton.INSTANCE, false);
    public static ComposableLambda4 shareButton = ComposableLambdas.create(954374282, ShareButton.INSTANCE, false);
    public static ComposableLambda4 openButton = ComposableLambdas.create(562985810, OpenButton.INSTANCE, false);
}
