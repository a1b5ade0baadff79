/*
 * Read-only key view of a SimpleMap: size and contains read the map on each call, and iteration
 * walks the map's entries through a KeyIterator.
 */
package app.core;

import java.util.Iterator;

public final class MapKeySet<K, V> extends ImmutableSetBase<K> implements SetLike<K>
{
    public final SimpleMap<K, V> map;

    public MapKeySet(SimpleMap<K, V> map) {
        super();
        this.map = map;
    }

    @Override
    public int size2() {
        return map.size;
    }

    @Override
    public boolean contains(Object value) {
        return map.containsKey(value);
    }

    @Override
    public Iterator<K> iterator() {
        return new KeyIterator<>(map.entries);
    }
}
