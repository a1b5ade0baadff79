/*
 * Walks the map's flat array two slots at a time; at position 4, next pairs entries[4] and
 * entries[5] and then moves on to 6.
 */
package app.core;

public final class MapEntryIterator2<K, V> extends MapIteratorBase {
    public final MapBase<K, V> map;
    public MapEntryIterator2(MapBase<K, V> map) {
        this.map = map;
    }
    @Override public final Object next() {
        int idx = position;
        return new MapEntry<>(map, entries[(position += 2) - 2], entries[idx + 1]);
    }
}
