/*
 * Wraps the three playback-screen content lambdas once, as composable lambda instances with fixed
 * keys, and keeps them in static fields for reuse.
 */
package app.core;

public final class PlaybackScreenContents {
   public static ComposableLambda playbackControlsContent = ComposableLambdas.composableLambdaInstance(-1020678069, PlaybackControlsContent.INSTANCE, false);
   public static ComposableLambda cancelButtonContent = ComposableLambdas.composableLambdaInstance(1460346906, CancelButtonContent.INSTANCE, false);
   public static ComposableLambda enableNotificationContent = ComposableLambdas.composableLambdaInstance(741688284, EnableNotificationContent.INSTANCE, false);
}
