/*
 * Presents the entries of a BuilderMap as a mutable set view. Size, clear, membership and removal
 * all go to the backing map, and iteration walks it through an EntryIterator. Adding is refused.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

public final class EntrySet<K, V> extends MutableSetBase {
    public final BuilderMap<K, V> map;

    public EntrySet(BuilderMap<K, V> builderMap) {
        this.map = builderMap;
    }

    @Override
    public boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        this.map.clear();
    }

    @Override
    public boolean contains(Object obj) {
        return containsEntry(obj);
    }

    @Override
    public boolean remove(Object obj) {
        return removeEntry(obj);
    }

    @Override
    public int getSize() {
        return this.map.count;
    }

    public boolean containsEntry(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        V v = this.map.get(entry.getKey());
        // A null from get can mean either a missing key or a null value, so a pair with a null
        // value counts only if the key is present; otherwise the values are compared null-safely.
        return v != null ? ErrorUtils.equalsNullSafe(v, entry.getValue()) : entry.getValue() == null && this.map.containsKey(entry.getKey());
    }

    public boolean removeEntry(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        // Both key and value are passed to the map's two-argument remove, so the matching rule is
        // the map's own.
        return this.map.remove(entry.getKey(), entry.getValue());
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        return new EntryIterator<>(this.map);
    }
}
