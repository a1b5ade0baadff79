/*
 * Iterable that, on each iterator call, turns the source into a list with toList, sorts it with
 * the stored comparator and iterates that list.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public final class SortedIterable  implements TypedIterable<Object>{

    public final TypedIterable<Object> source;
    public final Comparator<Object> comparator;

    public SortedIterable(TypedSource source, ItemComparator comparator) {
        this.source = source;
        this.comparator = comparator;
    }

    @Override
    public final Iterator<Object> iterator() {
        ArrayList list = CollectionUtils.toList(this.source);
        Comparator<Object> comparator = this.comparator;
        // Lists of zero or one element are returned unsorted, without calling the comparator.
        if (list.size() > 1) {
            Collections.sort(list, comparator);
        }
        return list.iterator();
    }
}
