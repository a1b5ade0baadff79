package app.core;

public final class DefaultSpec extends AnchorSource<ActionArgument> {

    public DefaultSpec() {
        // this constructor always throws
        if (true) {
            throw null;
        }
        super(null, null, null);
    }

    public DefaultSpec(int i) {
        ActionArgument argument = ActionArgument.Default;
        AlwaysTrueAction action = AlwaysTrueAction.INSTANCE;
        super(argument, AnchorDefaults.defaultArrangement, action);
    }
}
