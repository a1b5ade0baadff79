/*
 * Builds an AnchorSource from ActionArgument.Default, AnchorDefaults' default arrangement and
 * AlwaysTrueAction.INSTANCE.
 */
package app.core;

public final class AnchorDefaultSpec extends AnchorSource<ActionArgument> {

    public AnchorDefaultSpec() {
        // this constructor always throws
        if (true) {
            throw null;
        }
        super(null, null, null);
    }

    /**
     * The int argument is unused; it only selects this constructor.
     */
    public AnchorDefaultSpec(int i) {
        ActionArgument argument = ActionArgument.Default;
        AlwaysTrueAction action = AlwaysTrueAction.INSTANCE;
        super(argument, AnchorDefaults.defaultArrangement, action);
    }
}
