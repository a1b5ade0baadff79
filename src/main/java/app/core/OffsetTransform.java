/*
 * Wraps an Int-to-Int function so it applies only to the second half of a packed pair, leaving the
 * high 32 bits untouched.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OffsetTransform extends Lambda implements Function1 {
    public final Function1<Integer, Integer> mapper;

    public OffsetTransform(Function1<? super Integer, Integer> mapper) {
        super(1);
        this.mapper = (Function1<Integer, Integer>) mapper;
    }

    @Override
    public final Object invoke(Object p0) {
        long packed = ((Integers) p0).packedValue;
        int first = (int) (packed >> 32);
        int second = Integers.second(packed);
        // Example: first 3, second 7 and a mapper that adds 1 yield a pair packing 3 and 8.
        return new Integers(CommonUtils.packLongs(first, ((Number) this.mapper.invoke(Integer.valueOf(second))).intValue()));
    }
}
