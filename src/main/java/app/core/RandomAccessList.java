/*
 * A WrappedList marked RandomAccess, so generic list code may use index loops; all behavior comes
 * from WrappedList.
 */
package app.core;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessList extends WrappedList implements RandomAccess {
    public RandomAccessList(MapStorage storage, Object key, List list, WrappedCollection ancestor) {
        super(storage, key, list, ancestor);
    }
}
