/*
 * Supplies a value chosen by kind. For a nonzero kind it returns the component of a
 * ComponentHolder source; for kind 0 it wraps the set from a MergedSetProvider source in a new
 * SetOnceCallback on each call.
 */
package app.core;

import java.util.Set;

public final  class SetProvider2 implements Provider2 {
    public final int kind;
    public final Object source;

    public SetProvider2(int i, Object obj) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object get() {
        if (this.kind != 0) {
            return ((ComponentHolder) this.source).component;
        }
        Set collected = ((MergedSetProvider) ((Provider3) this.source)).get();
        return new SetOnceCallback(collected);
    }
}
