/*
 * Read-only Map base. Every mutator throws UnsupportedOperationException. The key set, entry set
 * and values views come from subclass factories on first use and are then cached. equals, hashCode
 * and toString work through the cached entry set, and lookups work through the subclass's get.
 * copyOf copies a HashMap's entries through an ImmutableMapBuilder after pre-growing its array.
 */
package app.core;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class ImmutableMap implements Map, Serializable {

    /**
     * Transient, so these cached views are not serialized; after deserialization they are null and
     * get rebuilt on demand.
     */
    public transient ImmutableHashSet entrySetCache;
    public transient ImmutableHashSet keySetCache;
    public transient ImmutableCollection valuesCache;

    public static RegularImmutableMap copyOf(final HashMap groups) {
        Set entrySet = groups.entrySet();
        // A Set is always a Collection, so the builder is sized by the entry count.
        int expectedLength = (entrySet instanceof Collection) ? entrySet.size() : 4;
        ImmutableMapBuilder builder = new ImmutableMapBuilder(expectedLength);
        if (entrySet instanceof Collection) {
            int currentLength = builder.size;
            int entrySetSize = entrySet.size();
            // Needed slots are twice the sum of existing and incoming entries: with 0 existing and
            // 5 incoming, that is 10.
            int neededLength = (currentLength + entrySetSize) + (currentLength + entrySetSize);
            Object[] entries = builder.entries;
            int entriesLength = entries.length;
            if (neededLength > entriesLength) {
                // Grows by about half plus one, and if that is still short, jumps to the power of
                // two above needed-1. Trace: length 4 and needed 10 give 4+2+1=7, which is too
                // small, so highestOneBit(9)=8 is doubled to 16.
                int increased = entriesLength + (entriesLength >> 1) + 1;
                if (increased < neededLength) {
                    int highestOneBit = Integer.highestOneBit(neededLength - 1);
                    increased = highestOneBit + highestOneBit;
                }

                // Doubling a very large highest bit overflows int to a negative number; capping at
                // Integer.MAX_VALUE keeps the copy size non-negative.
                if (increased < 0) {
                    increased = Integer.MAX_VALUE;
                }

                builder.entries = Arrays.copyOf(entries, increased);
            }
        }

        Iterator iterator2 = entrySet.iterator();

        while (iterator2.hasNext()) {
            Map.Entry key = (Map.Entry) iterator2.next();
            builder.put(key.getKey(), key.getValue());
        }

        return builder.build();
    }

    public abstract ImmutableKeySet createKeySet();

    public abstract ImmutableEntrySet createEntrySet();

    public abstract ImmutableSlice createValues();

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean containsKey(final Object key) {
        // Absence is read as get returning null, so a key mapped to null would report false here
        // and would get the default in getOrDefault.
        return this.get(key) != null;
    }

    @Override
    public final boolean containsValue(final Object value) {
        ImmutableCollection valuesCache = this.valuesCache;
        if (valuesCache == null) {
            valuesCache = this.createValues();
            this.valuesCache = valuesCache;
        }
        return valuesCache.contains(value);
    }

    @Override
    public final Set entrySet() {
        ImmutableHashSet entrySetCache = this.entrySetCache;
        if (entrySetCache == null) {
            entrySetCache = this.createEntrySet();
            this.entrySetCache = entrySetCache;
        }
        return entrySetCache;
    }

    @Override
    public final boolean equals(final Object o) {
        return MapUtils.mapEquals(o, this);
    }

    @Override
    public abstract Object get(final Object p0);

    @Override
    public final int hashCode() {
        ImmutableHashSet entrySetCache = this.entrySetCache;
        if (entrySetCache == null) {
            entrySetCache = this.createEntrySet();
            this.entrySetCache = entrySetCache;
        }
        return ViewUtils.setHashCode(entrySetCache);
    }

    @Override
    public final boolean isEmpty() {
        return this.size() == 0;
    }

    @Override
    public final Set keySet() {
        ImmutableHashSet keySetCache = this.keySetCache;
        if (keySetCache == null) {
            keySetCache = this.createKeySet();
            this.keySetCache = keySetCache;
        }
        return keySetCache;
    }

    @Override
    public final Object put(final Object o, final Object o2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void putAll(final Map map) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object remove(final Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String toString() {
        int size = this.size();
        AppUtils3.requireNonNegative(size, "size");
        // Reserves 8 characters per entry, computed in long so a large size cannot overflow, and
        // capped at 2^30; 3 entries reserve 24.
        StringBuilder sb = new StringBuilder((int) Math.min(size * 8L, 1073741824L));
        sb.append('{');
        // n is 1 only before the first entry, so the separator goes between entries: two entries
        // print as {a=1, b=2}.
        int n = 1;
        Set entries = this.entrySet();

        for (final Object next : entries) {
            if (n == 0) {
                sb.append(", ");
            }
            n = 0;
            sb.append(((Map.Entry) next).getKey());
            sb.append('=');
            sb.append(((Map.Entry) next).getValue());
        }

        sb.append('}');
        return sb.toString();
    }

    @Override
    public final Collection values() {
        ImmutableCollection valuesCache = this.valuesCache;
        if (valuesCache == null) {
            valuesCache = this.createValues();
            this.valuesCache = valuesCache;
        }
        return valuesCache;
    }

    @Override
    public final Object getOrDefault(final Object o, final Object o2) {
        final Object value = this.get(o);
        if (value != null) {
            return value;
        }
        return o2;
    }
}
