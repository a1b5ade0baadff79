/*
 * One-argument Kotlin lambda that converts its stored offset with the converter of the ValueScope
 * it receives, anew on each call.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OffsetFunction extends Lambda implements Function1 {
    public final long offset;

    public OffsetFunction(long offset) {
        super(1);
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object arg) {
        ValueScope env = (ValueScope) arg;
        return env.getConverter().convert(this.offset);
    }
}
