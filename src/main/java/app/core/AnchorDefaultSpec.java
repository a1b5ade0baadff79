/*
 * Fixes an AnchorSource over ActionArgument to ActionArgument.Default,
 * AnchorDefaults.defaultArrangement and AlwaysTrueAction.INSTANCE; the int constructor builds it
 * and ignores its argument.
 */
package app.core;

public final class AnchorDefaultSpec extends AnchorSource<ActionArgument> {

    public AnchorDefaultSpec() {
        super(null, null, null);
        // this constructor always throws
        if (true) {
            throw null;
        }
    }

    public AnchorDefaultSpec(int i) {
        super(ActionArgument.Default, AnchorDefaults.defaultArrangement, AlwaysTrueAction.INSTANCE);
    }
}
