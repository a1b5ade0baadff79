/*
 * One-argument function that converts a Number to an int index, reads that list element and
 * returns null.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import java.util.List;

public final class ListItemGetter extends Lambda implements Function1 {
    public final List items;

    public ListItemGetter(List items) {
        super(1);
        this.items = items;
    }

    @Override
    public final Object invoke(Object value) {
        // A non-Number argument throws ClassCastException, and get throws for an index outside the
        // list.
        int index = ((Number) value).intValue();
        Object item = this.items.get(index);
        return null;
    }
}
