/*
 * Names a typed semantics property and the function used to merge two of its values. The merge
 * function is DefaultMergePolicy unless one is given, and toString shows the name.
 */
package app.core;

import kotlin.jvm.functions.Function2;

public final class SemanticsKey<T> {
    public final String name;
    public final Function2<T, T, T> merger;

    public SemanticsKey(String name) {
        this(name, (Function2<? super T, ? super T, ? extends T>) DefaultMergePolicy.INSTANCE);
    }

    public SemanticsKey(String name, Function2<? super T, ? super T, ? extends T> merger) {
        this.name = name;
        this.merger = (Function2<T, T, T>) merger;
    }

    @Override
    public final String toString() {
        return "SemanticsPropertyKey: " + this.name;
    }
}
