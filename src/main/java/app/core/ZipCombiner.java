/*
 * A singleton three-argument callback that casts its arguments to a list, a start and an end. It
 * passes them to PackageUtils.locate with fixed lookup functions and the constants 1 and 2.
 */
package app.core;

import kotlin.jvm.internal.Lambda;
import java.util.List;

public final class ZipCombiner extends Lambda implements Callback3 {
    public static final ZipCombiner INSTANCE = new ZipCombiner();

    public ZipCombiner() {
        super(3);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        List list = (List) obj;
        int start = ((Number) obj2).intValue();
        int end = ((Number) obj3).intValue();
        return PackageUtils.locate(list, KeyLookup.INSTANCE, LookupFunction.INSTANCE, start, end, 1, 2);
    }
}
