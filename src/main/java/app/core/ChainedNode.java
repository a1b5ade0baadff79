/*
 * Modifier node base that keeps a root chain link fixed at construction. Each scope read replaces
 * the attached link with the value under ChainLinkLocals.KEY, and the placement owner is recorded
 * when it is attached. Folding applies the function to this node itself, and then() joins it with
 * another context through the shared combine helper.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class ChainedNode implements StateModifier, PlacementListener {
    public final ChainLink root;
    public ChainLink attached;
    public Segment owner;

    public ChainedNode(DefaultChainLink defaultLink) {
        this.root = defaultLink;
    }

    @Override
    public final Object foldIn(Object obj, Function2 function2) {
        return function2.invoke(obj, this);
    }

    @Override
    public final boolean any(Function1 function1) {
        return ModifierEquality.any(this, function1);
    }

    @Override
    public final void readScope(StateScope stateScope) {
        // Overwritten on every scope read, so it always holds the latest value under the key
        // rather than the first one seen.
        this.attached = (ChainLink) stateScope.read(ChainLinkLocals.KEY);
    }

    @Override
    public final void attachOwner(NodeCoordinator coordinator) {
        this.owner = coordinator;
    }

    @Override
    public final Context2 then(Context2 context2) {
        return ModifierHelpers.combine(this, context2);
    }
}
