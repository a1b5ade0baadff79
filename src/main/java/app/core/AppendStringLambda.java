/*
 * Kotlin one-argument function that inserts each string it receives into a shared StringBuilder at
 * a mutable start index. After the insert it moves both the start and end holders forward by the
 * string's length, so the next insert lands after this one and the end bound still covers the
 * grown text.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AppendStringLambda extends Lambda implements Function1 {

    public final StringBuilder builder;

    public final IntHolder start;

    public final IntHolder end;

    public AppendStringLambda(StringBuilder builder, IntHolder start, IntHolder end) {
        super(1);
        this.builder = builder;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object invoke(Object object) {
        insertText((String) object);
        return UnitValue.INSTANCE;
    }

    /**
     * Example: with start 2 and end 5, inserting "ab" places it at index 2, then start becomes 4
     * and end becomes 7.
     */
    public final void insertText(String input) {
        builder.insert(start.value, input);
        IntHolder position = start;
        int n = position.value;
        position.value = input.length() + n;
        position = end;
        n = position.value;
        position.value = input.length() + n;
    }
}
