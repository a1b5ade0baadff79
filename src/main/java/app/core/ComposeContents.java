/*
 * Builds keyed composable wrappers around the singleton composables in this package, once, when
 * the class is initialized. Six wrappers are kept in public static fields for callers. The static
 * block builds further wrappers and stores only the one for EmptyComposable.
 */
package app.core;

public final class ComposeContents {
    /**
     * Each wrapper pairs a fixed integer key with a composable singleton, and every wrapper here
     * passes false as the third argument.
     */
    public static ComposableLambda4 processTextContent = ComposableLambdas.lambdaInstance(581987261, ProcessTextComposable.INSTANCE, false);
    public static ComposableLambda4 backButtonContent = ComposableLambdas.lambdaInstance(-1500730917, BackButtonComposable.INSTANCE, false);

    public static ComposableLambda4 createContent = ComposableLambdas.lambdaInstance(1957937603, CreateButtonComposable.INSTANCE, false);
    public static ComposableLambda4 iconContent = ComposableLambdas.lambdaInstance(1518157894, IconComposable.INSTANCE, false);
    public static ComposableLambda4 customExportContent = ComposableLambdas.lambdaInstance(431927416, ExportButtonComposable.INSTANCE, false);
    public static ComposableLambda4 customImportContent = ComposableLambdas.lambdaInstance(-340931341, ImportButtonComposable.INSTANCE, false);
    public static ComposableLambda4 emptyContent;

    static {
        // Wrappers are built in textual order, so emptyContent stays null until this block reaches
        // its assignment, and code running earlier in class initialization would see null.
        ComposableLambdas.lambdaInstance(660382510, CreateTextComposable.INSTANCE, false);
        ComposableLambdas.lambdaInstance(-641508533, AddButtonComposable.INSTANCE, false);
        ComposableLambdas.lambdaInstance(904890028, ExtraSpacerComposable.INSTANCE, false);
        ComposableLambdas.lambdaInstance(-153835025, SpacerComposable.INSTANCE, false);
        emptyContent = ComposableLambdas.lambdaInstance(-1842914824, EmptyComposable.INSTANCE, false);
        ComposableLambdas.lambdaInstance(104219136, PreMadeScreenComposable.INSTANCE, false);
        ComposableLambdas.lambdaInstance(1057117695, TabListComposable.INSTANCE, false);
        ComposableLambdas.lambdaInstance(1737588100, AlphaBetaComposable.INSTANCE, false);
    }
}
