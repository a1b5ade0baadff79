/*
 * Lets one listener class serve two target types. accept checks kind and either calls the
 * Function1's onQueryResult or sets the ValueHolder's value with the incoming object.
 */
package app.core;

/**
 * Dispatches on kind: zero stores the value into a ValueHolder target, any other kind forwards it
 * to a Function1 target.
 */
public final class ValueForwarder implements ValueListener {
    public final int kind;
    public final Object target;

    public ValueForwarder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        // The cast below depends on kind matching the target's type; a mismatch throws
        // ClassCastException here.
        if (this.kind != 0) {
            Function1 function1 = (Function1) this.target;
            int i = RecentFilesFragment.INITIAL_INDEX;
            function1.onQueryResult(obj);
            return;
        }
        // With kind zero, every value goes straight into the holder without filtering.
        ValueHolder valueHolder = (ValueHolder) this.target;
        valueHolder.setValue(obj);
    }
}
