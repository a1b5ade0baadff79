/*
 * Holds the four composable lambdas as static fields, each wrapping one singleton content lambda
 * with its own fixed integer key and false as the last flag, so every use shares one instance.
 */
package app.core;

public final class ComposableSingletons {
  public static ComposableLambda4 infoBarLambda =
      ComposableLambdas.create(175175243,
          ComposableSingletons$InfoBarLambda.INSTANCE, false);
  public static ComposableLambda4 cancelLabel =
      ComposableLambdas.create(1045826208,
          ComposableSingletons$CancelLabel.INSTANCE, false);
  public static ComposableLambda4 okLabel =
      ComposableLambdas.create(1151529045,
          ComposableSingletons$OkLabel.INSTANCE, false);
  public static ComposableLambda4 backLabel =
      ComposableLambdas.create(521475439,
          ComposableSingletons$BackLabel.INSTANCE, false);
}
