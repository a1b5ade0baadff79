/*
 * Holds one static composable lambda wrapping PreviewContent.INSTANCE, created once when the class
 * loads.
 */
package app.core;

public final class ComposableCache {
    public static ComposableLambda4 previewContent = ComposableLambdas.composableLambda(-1131826196, PreviewContent.INSTANCE, false);
}
