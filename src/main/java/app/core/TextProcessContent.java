/*
 * Holds the composable lambda singletons of the custom text-processing edit screen. Each one wraps
 * a content class's INSTANCE with its own fixed integer key, and all of them are created once,
 * when the class is initialized.
 */
package app.core;

public final class TextProcessContent {

    public static ComposableLambda backIcon = ComposableLambdas.lambdaInstance(-193595121, BackIconContent.INSTANCE, false);

    public static ComposableLambda title = ComposableLambdas.lambdaInstance(2072950380, CustomEditTitleContent.INSTANCE, false);

    public static ComposableLambda backButton = ComposableLambdas.lambdaInstance(2117120394, BackButtonContent.INSTANCE, false);

    public static ComposableLambda deleteIcon = ComposableLambdas.lambdaInstance(-500047314, DeleteIconContent.INSTANCE, false);

    /**
     * saveButton pairs icon and label through SaveButtonContent, while saveText and saveIcon each
     * hold one part alone.
     */
    public static ComposableLambda saveButton = ComposableLambdas.lambdaInstance(706276949, SaveButtonContent.INSTANCE, false);

    public static ComposableLambda helpIcon = ComposableLambdas.lambdaInstance(-731748431, HelpIconContent.INSTANCE, false);

    public static ComposableLambda helpTriangleTitle = ComposableLambdas.lambdaInstance(-1961876098, HelpTriangleTitleContent.INSTANCE, false);

    public static ComposableLambda helpWordTitle = ComposableLambdas.lambdaInstance(-1068258265, HelpWordTitleContent.INSTANCE, false);

    public static ComposableLambda helpRmBracketsTitle = ComposableLambdas.lambdaInstance(-622720954, HelpRmBracketsTitleContent.INSTANCE, false);

    public static ComposableLambda regexHelp = ComposableLambdas.lambdaInstance(-177183643, RegexHelpContent.INSTANCE, false);

    /**
     * deleteButton wraps DeleteContent, the icon-plus-label version, while deleteIcon wraps the
     * icon-only DeleteIconContent.
     */
    public static ComposableLambda deleteButton = ComposableLambdas.lambdaInstance(-1078776111, DeleteContent.INSTANCE, false);

    public static ComposableLambda saveText = ComposableLambdas.lambdaInstance(-399667880, SaveTextContent.INSTANCE, false);

    public static ComposableLambda saveIcon = ComposableLambdas.lambdaInstance(348167323, SaveIconContent.INSTANCE, false);

    public static ComposableLambda speak = ComposableLambdas.lambdaInstance(56049982, SpeakContent.INSTANCE, false);

    public static ComposableLambda match = ComposableLambdas.lambdaInstance(-1527534984, MatchContent.INSTANCE, false);

    /**
     * Assigned in the static block, which runs after all the field initializers above because
     * static initialization follows source order.
     */
    public static ComposableLambda replace;

    public static ComposableLambda replaceHint;

    static {
        // The column host lambda is created but not kept.
        ComposableLambdas.lambdaInstance(-1787083564, ContentHostContent.INSTANCE, false);
        // Both lambdas are assigned after the unkept ContentHostContent lambda is created.
        replace = ComposableLambdas.lambdaInstance(-1138727266, ReplaceContent.INSTANCE, false);
        replaceHint = ComposableLambdas.lambdaInstance(-1216717537, ReplaceHintContent.INSTANCE, false);
    }
}
