/*
 * One-argument Kotlin lambda that takes a Number, reads the list item at that index, and returns
 * null.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import java.util.List;

public final class IndexedFunction extends Lambda implements Function1 {
    public final List<?> items;

    public IndexedFunction(List<?> items) {
        super(1);
        this.items = items;
    }

    @Override
    public final Object invoke(Object index) {
        int intValue = ((Number) index).intValue();
        // The item is not used, but the lookup still runs, so an index out of range throws here.
        this.items.get(intValue);
        return null;
    }
}
