/*
 * Each call returns a new StateObserver over the stored source and scope; the InvocationScope
 * argument is only cast.
 */
package app.core;

public final class MappedLambda extends BaseLambda implements SingleArgFunction {
    public final StateSource<ItemState> sourceFlow;
    public final StateRef scope;

    public MappedLambda(StateSource<ItemState> sourceFlow, StateRef scope) {
        super(1);
        this.sourceFlow = sourceFlow;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object obj) {
        InvocationScope invocationScope = (InvocationScope) obj;
        return new StateObserver(this.sourceFlow, this.scope);
    }
}
