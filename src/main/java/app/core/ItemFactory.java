/*
 * One-argument function that casts its argument to EffectScope without using it further, and
 * returns a new EffectResult built from the held state and compose context.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemFactory extends Lambda implements Function1 {

    public final ValueHolder<ItemState> state;
    public final ComposeContext scope;

    public ItemFactory(ValueHolder<ItemState> state, ComposeContext scope) {
        super(1);
        this.state = state;
        this.scope = scope;
    }

    @Override
    public Object invoke(Object domainValue) {
        // Passing anything that is not an EffectScope throws ClassCastException.
        EffectScope componentContext = (EffectScope) domainValue;
        return new EffectResult(state, scope);
    }
}
