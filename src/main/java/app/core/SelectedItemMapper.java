/*
 * Predicate that reports, as a boxed Boolean, whether an item entry's key equals the captured key.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SelectedItemMapper extends Lambda implements Function1 {
    public final ItemKey source;

    public SelectedItemMapper(ItemKey source) {
        super(1);
        this.source = source;
    }

    @Override
    public final Object invoke(Object item) {
        // The argument is cast to ItemEntry, so any other type throws ClassCastException.
        return Boolean.valueOf(ErrorUtils.equalsNullSafe(((ItemEntry) item).key, this.source));
    }
}
