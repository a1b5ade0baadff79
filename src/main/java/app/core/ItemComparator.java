/*
 * Orders RequestHolder2 items by uid through CommonUtils.compareNullable; any other element type
 * throws ClassCastException.
 */
package app.core;

import java.util.Comparator;

public final class ItemComparator<T> implements Comparator {

    @Override
    public final int compare(Object t1, Object t2) {
        return CommonUtils.compareNullable(((RequestHolder2) t1).uid, ((RequestHolder2) t2).uid);
    }
}
