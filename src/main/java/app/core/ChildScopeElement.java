/*
 * Scope element that holds a listener and passes each dispatched event up a chain of enclosing
 * elements. When the scope updates, it stores whatever element the scope holds under the observer
 * key, and it publishes itself under that same key. dispatch calls its own listener first and then
 * forwards the event to that stored element, which repeats the step.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChildScopeElement extends ContextElementBase implements StateModifier, ValueHolder {
    public final Function1<BooleanCallback, UnitValue> listener;
    /**
     * Holds the enclosing element read in onScopeUpdated; it starts empty, so dispatch stops at
     * this element until the first scope update.
     */
    public final StateData parentState = AppUtils4.createDefaultStateHolder(null);
    public final ElementKey<ChildScopeElement> elementKey;

    public ChildScopeElement(Function1 function1) {
        super(ModifierCallback.KEY);
        this.listener = function1;
        this.elementKey = LayoutStateSync.observerState;
    }

    @Override
    public final Object foldIn(Object obj, Function2 operation2) {
        return operation2.invoke(obj, this);
    }

    @Override
    public final boolean all(Function1 function1) {
        return ModifierEquality.check(this, function1);
    }

    @Override
    public final void onScopeUpdated(StateScope stateScope) {
        // Reads the same key that getKey returns, so this element links to another element of its
        // own type.
        this.parentState.setValue((ChildScopeElement) stateScope.get(LayoutStateSync.observerState));
    }

    public final void dispatch(ScopeEvent event) {
        this.listener.invoke(event);
        ChildScopeElement value = (ChildScopeElement) this.parentState.getValue();
        if (value != null) {
            // Recursion ends at the first element whose stored parent is null.
            value.dispatch(event);
        }
    }

    public final boolean equals(Object obj) {
        // Equality and hashCode depend only on the listener, so two elements wrapping the same
        // listener count as equal.
        if ((obj instanceof ChildScopeElement) && ErrorUtils.equalsNullSafe(this.listener, ((ChildScopeElement) obj).listener)) {
            return true;
        }
        return false;
    }

    @Override
    public final ElementKey getKey() {
        return this.elementKey;
    }

    @Override
    public final Object getValue() {
        return this;
    }

    public final int hashCode() {
        return this.listener.hashCode();
    }

    @Override
    public final Context2 then(Context2 element) {
        return ModifierHelpers.combine(this, element);
    }
}
