/*
 * Holds three shared composable lambdas for a dialog: the footer intro text, the cancel button and
 * the apply button. Each is created once with its own fixed key.
 */
package app.core;

public final class DialogLambdas {
    public static ComposableLambda footerIntroduce = ComposableLambdas.create(1940573308, FooterIntroduceContent.INSTANCE, false);
    public static ComposableLambda cancelButton = ComposableLambdas.create(1979861837, CancelButtonContent.INSTANCE, false);
    public static ComposableLambda applyButton = ComposableLambdas.create(434133647, ApplyButtonContent.INSTANCE, false);
}
