/*
 * Holds four shared composable lambdas for the bookmarks screen: title, back button, export and
 * import. Each one is created once in the static initializer by wrapping a singleton content
 * lambda with its own fixed integer key and the same false flag.
 */
package app.core;

public final class BookmarkComposables {
    public static ComposableLambda4 bookmarksTitle;
    public static ComposableLambda4 backButton;
    public static ComposableLambda4 exportBookmarks;
    public static ComposableLambda4 importBookmarks;

    static {
        BookmarkComposables.bookmarksTitle = ComposableLambdas.lambdaInstance(-548998186, BookmarksTitleContent.INSTANCE, false);
        BookmarkComposables.backButton = ComposableLambdas.lambdaInstance(1726803188, BackButtonContent.INSTANCE, false);
        BookmarkComposables.exportBookmarks = ComposableLambdas.lambdaInstance(316393435, ExportBookmarksContent.INSTANCE, false);
        BookmarkComposables.importBookmarks = ComposableLambdas.lambdaInstance(-425578794, ImportBookmarksContent.INSTANCE, false);
    }
}
