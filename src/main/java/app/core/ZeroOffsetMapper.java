/*
 * Kotlin single-argument function, shared as one INSTANCE, that maps an Integers value to a new
 * Integers packing 0 and 0.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ZeroOffsetMapper extends Lambda implements Function1 {
    public static final ZeroOffsetMapper INSTANCE = new ZeroOffsetMapper();

    public ZeroOffsetMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return apply(obj);
    }

    public final Object apply(Object obj) {
        // The cast still throws for input that is not Integers, but the packed value it reads does
        // not affect the result.
        long j = ((Integers) obj).packedValue;
        long packLongs = CommonUtils.packLongs(0, 0);
        // A new object is created on each call, holding the same packed zero pair for every input.
        return new Integers(packLongs);
    }
}
