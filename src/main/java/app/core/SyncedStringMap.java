/*
 * Map of strings that mirrors each change into a ValueStore, obtained from the store supplier and
 * keyed under the owner bundle. Reads go straight to the backing map. Any mutation or view request
 * first swaps in a private LinkedHashMap copy, so the map passed in is never modified. Removals
 * and clear are reported to the store as null values.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class SyncedStringMap implements Map<String, String>, MutableMapMarker {
    /**
     * True once backingMap is a private copy; clear resets it so the next write copies again.
     */
    public boolean copied;
    public Map<String, String> backingMap;
    public final BundleWrapper owner;
    public final Function0<ValueStore<?>> store;

    public SyncedStringMap(Map<String, String> map, BundleWrapper owner, StoreSupplier store) {
        this.owner = owner;
        this.store = store;
        backingMap = map;
    }

    // copies the backing map on first write so the original stays untouched
    public final Map<String, String> writableMap() {
        Map<String, String> map;
        if (copied) {
            map = backingMap;
        } else {
            copied = true;
            map = new LinkedHashMap<>(backingMap);
            backingMap = map;
        }
        MapUtils.checkWritable(map);
        return map;
    }

    @Override // java.util.Map
    public void clear() {
        // Each current key is written to the store as null before the map is replaced, so the
        // store drops every entry.
        for (Map.Entry<String, String> entry : backingMap.entrySet()) {
            store.get().write(owner, entry.getKey(), null);
        }
        // Resetting copied means the shared EmptyMap is copied before any later write rather than
        // being modified.
        backingMap = EmptyMap.EMPTY;
        copied = false;
    }

    @Override // java.util.Map
    public boolean containsKey(Object obj) {
        // A non-String key can't be present, so it answers false without touching the backing map.
        if (!(obj instanceof String)) {
            return false;
        }
        return backingMap.containsKey((String) obj);
    }

    @Override // java.util.Map
    public boolean containsValue(Object obj) {
        if (!(obj instanceof String)) {
            return false;
        }
        return backingMap.containsValue((String) obj);
    }

    @Override // java.util.Map
    public Set<Map.Entry<String, String>> entrySet() {
        // Views come from the writable copy, so even a read through entrySet, keySet or values
        // triggers the copy.
        return writableMap().entrySet();
    }

    @Override // java.util.Map
    public String get(Object obj) {
        if (!(obj instanceof String)) {
            return null;
        }
        return backingMap.get((String) obj);
    }

    @Override // java.util.Map
    public boolean isEmpty() {
        return backingMap.isEmpty();
    }

    @Override // java.util.Map
    public Set<String> keySet() {
        return writableMap().keySet();
    }

    @Override // java.util.Map
    public String put(String key, String value) {
        String put = writableMap().put(key, value);
        // The store is written only when the value really changes; putting "a" over an existing
        // "a" returns "a" and writes nothing.
        if (!ErrorUtils.equalsNullSafe(put, value)) {
            store.get().write(owner, key, value);
        }
        return put;
    }

    @Override // java.util.Map
    public void putAll(Map<? extends String, ? extends String> map) {
        // An empty argument returns before writableMap is called, which avoids a needless copy.
        if (map.isEmpty()) {
            return;
        }
        ValueStore<?> target = store.get();
        Map<String, String> writableMap = writableMap();
        for (Map.Entry<? extends String, ? extends String> entry : map.entrySet()) {
            if (!ErrorUtils.equalsNullSafe(writableMap.put(entry.getKey(), entry.getValue()), entry.getValue())) {
                target.write(owner, entry.getKey(), entry.getValue());
            }
        }
    }

    @Override // java.util.Map
    public String remove(Object obj) {
        if (!(obj instanceof String)) {
            return null;
        }
        String remove = writableMap().remove((String) obj);
        String str = remove;
        // Only a removed non-null value is reported, as a null write for that key.
        if (remove != null) {
            str = remove;
            store.get().write(owner, (String) obj, null);
        }
        return str;
    }

    @Override // java.util.Map
    public int size() {
        return backingMap.size();
    }

    @Override // java.util.Map
    public Collection<String> values() {
        return writableMap().values();
    }
}
