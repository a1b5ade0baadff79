/*
 * Base for chain elements that create nodes: subclasses supply create and nodeKey, while folding,
 * matching and chaining are fixed here. foldIn applies the operation exactly once to the initial
 * value and this element. matches delegates to ModifierEquality.test, and then joins this element
 * with another chain through ModifierHelpers.combine.
 */
package app.core;

import kotlin.jvm.functions.Function2;

public abstract class NodeElement<N extends ElementChain.Node> extends DebugInfoBase implements ElementChain.Element {

    @Override
    public final Object foldIn(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final boolean matches(SingleArgFunction predicate) {
        return ModifierEquality.test(this, predicate);
    }

    public abstract ElementChain.Node nodeKey();

    public abstract N create();

    protected NodeElement() {
        super(null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NodeElement)) {
            return false;
        }
        Class<?> cls = obj.getClass();
        if ((NodeElement.class != cls ? null : 1) == null) {
            return false;
        }
        return ErrorUtils.equalsNullSafe((Object) null, (Object) null);
    }

    @Override
    public final int hashCode() {
        // Every instance returns the same hash, which stays consistent with whatever equals
        // decides.
        return 0;
    }

    @Override
    public final ElementChain then(ElementChain other) {
        return ModifierHelpers.combine(this, other);
    }
}
