/*
 * Insertion-ordered EntryMap that keeps a HashMap index from key to entry, so lookups go through
 * the hash index while the base keeps the start/end chain.
 */
package app.core;

import java.util.HashMap;

public final class HashLinkedMap<K, V> extends EntryMap<K, V> {
    /**
     * Must hold exactly the keys in the chain; put and remove update both.
     */
    public HashMap<K, EntryMap.Entry<K, V>> entryIndex = new HashMap<>();

    @Override
    public final EntryMap.Entry<K, V> getEntry(K key) {
        return this.entryIndex.get(key);
    }

    @Override
    public final V put(K key, V v) {
        EntryMap.Entry<K, V> existing = getEntry(key);
        // A key already present keeps its old value: that value is returned and v is discarded.
        if (existing != null) {
            return existing.value;
        }
        HashMap<K, EntryMap.Entry<K, V>> map = this.entryIndex;
        EntryMap.Entry<K, V> added = new EntryMap.Entry<>(key, v);
        this.size++;
        // New entries always go at the tail, so iteration follows first insertion order.
        EntryMap.Entry<K, V> last = this.end;
        if (last == null) {
            this.start = added;
        } else {
            last.next = added;
            added.previous = last;
        }
        this.end = added;
        map.put(key, added);
        return null;
    }

    @Override
    public final V remove(K key) {
        V removed = super.remove(key);
        this.entryIndex.remove(key);
        return removed;
    }
}
