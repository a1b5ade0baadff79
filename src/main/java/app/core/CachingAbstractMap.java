/*
 * Abstract map that builds its entry-set and values views on first request and then returns the
 * same view objects on every later call. The cache fields are transient, so they are not
 * serialized with the map.
 */
package app.core;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Set;

public abstract class CachingAbstractMap extends AbstractMap {
    public transient EntrySetView entrySetCache;
    public transient ValuesView valuesCache;

    @Override
    public final Set entrySet() {
        EntrySetView entrySetView = entrySetCache;
        if (entrySetView == null) {
            // Requires this map to be a CachingHashMap, because the entry view is built on that
            // type.
            entrySetView = new EntrySetView((CachingHashMap) this);
            entrySetCache = entrySetView;
        }
        return entrySetView;
    }

    @Override
    public final Collection values() {
        ValuesView valuesView = valuesCache;
        if (valuesView == null) {
            valuesView = new ValuesView(this);
            valuesCache = valuesView;
        }
        return valuesView;
    }
}
