/*
 * Set view backed by an ObjectMap: size, membership, iteration, removal and clearing all act on
 * the map's keys, so changes show on both sides. Adding is unsupported because a key has no value
 * to go with it.
 */
package app.core;

import java.util.Iterator;

/** Mutable view of the keys of an {@link ObjectMap}. */
public final class KeySetView<K, V> extends SetViewBase<K> {

    public final ObjectMap<K, V> map;

    public KeySetView(ObjectMap<K, V> a) {
        this.map = a;
    }

    @Override
    public final boolean add(K e) {
        // Every add throws UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public int getSize() {
        return this.map.size;
    }

    @Override
    public boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public Iterator<K> iterator() {
        return new KeyIterator<>(this.map);
    }

    @Override
    public void clear() {
        this.map.clear();
    }

    @Override
    public boolean remove(Object obj) {
        // Checking containsKey first lets the method report whether a key was actually removed.
        if (this.map.containsKey(obj)) {
            this.map.remove(obj);
            return true;
        }
        return false;
    }
}
