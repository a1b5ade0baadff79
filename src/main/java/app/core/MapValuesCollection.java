/*
 * Live view of every value across a multimap's per-key collections: clear, size and iteration go
 * to the backing storage, while contains checks each key's collection in turn.
 */
package app.core;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public final class MapValuesCollection extends AbstractCollection {
    public final MultiMap multimap;

    public MapValuesCollection(MapWrapper mapWrapper) {
        this.multimap = mapWrapper;
    }

    @Override
    public final void clear() {
        ((MapStorage) this.multimap).clearAll();
    }

    @Override
    public final boolean contains(Object obj) {
        // Linear search that stops at the first per-key collection holding obj, and returns false
        // only after checking them all.
        Iterator it = this.multimap.asMap().values().iterator();
        while (it.hasNext()) {
            if (((Collection) it.next()).contains(obj)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        MapWrapper mapWrapper = (MapWrapper) this.multimap;
        // getClass() here only forces a null check on the wrapper before the iterator is built.
        mapWrapper.getClass();
        return new ValueIterator(mapWrapper);
    }

    @Override
    public final int size() {
        // The size is the storage's running total across all keys, not the number of keys.
        return ((MapStorage) this.multimap).totalSize;
    }
}
