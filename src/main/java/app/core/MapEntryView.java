/*
 * Mutable map entry handed out by a trie-map builder iterator. It copies the key and value of the
 * iterator's last entry. setValue writes through to the builder with put and also updates the
 * cached value, so getValue returns the new value.
 */
package app.core;

import java.util.ConcurrentModificationException;
import java.util.Map;

public final class MapEntryView implements Map.Entry<Object, Object>, MapMarkers.MutableEntry {
    public final Object key;
    public Object value;
    public final MapEntryIterator<Object, Object> iterator;

    public MapEntryView(MapEntryIterator<Object, Object> iterator) {
        this.iterator = iterator;
        this.key = iterator.lastEntry.getKey();
        this.value = iterator.lastEntry.getValue();
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final Object setValue(Object newValue) {
        TrieNodeBaseIterator baseIterator = this.iterator;
        // If the builder's modCount differs from the count the iterator expects, the map has
        // changed outside this iterator, so setValue throws instead of writing.
        if (baseIterator.builder.state().modCount != baseIterator.expectedModCount) {
            throw new ConcurrentModificationException();
        } else {
            Object oldValue = this.value;
            baseIterator.builder.put(this.key, newValue);
            this.value = newValue;
            return oldValue;
        }
    }
}
