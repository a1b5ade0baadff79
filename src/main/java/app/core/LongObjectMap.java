/*
 * Sorted map from long keys to objects held in parallel arrays, where a null value marks a slot to
 * discard. indexOfKey binary-searches the first size keys and returns the index, or minus one
 * minus the insertion point when absent. withEntry never changes this map; it builds a new one
 * with null slots compacted out and the new entry placed in key order.
 */
package app.core;

public final class LongObjectMap {
    /**
     * Number of entries indexOfKey searches; maps made by withEntry have arrays exactly this long.
     */
    public final int size;
    /**
     * Must be ascending, which both the binary search and the ordered insert rely on.
     */
    public final long[] keys;
    /**
     * Parallel to keys; index i of values belongs to index i of keys.
     */
    public final Object[] values;

    public LongObjectMap(int size, long[] keys, Object[] values) {
        super();
        this.size = size;
        this.keys = keys;
        this.values = values;
    }

    // Binary search over the sorted keys; a negative result means the key is absent.
    public final int indexOfKey(long key) {
        int count = this.size;
        int result = -1;
        int high = (count - 1);
        // An empty map makes high equal -1 and falls through to return -1, meaning insertion point
        // 0.
        if (high != result) {
            if (high != 0) {
                int low;
                low = 0;
                while (low <= high) {
                    // The unsigned shift halves the sum without turning negative even if low plus
                    // high overflows int.
                    int mid = (low + high) >>> 1;

                    long midKey = this.keys[mid];
                    long diff = (midKey - key);
                    // A negative difference means the key lies right of mid, zero is a hit, and a
                    // positive one narrows to the left half.
                    if (diff < 0) {
                        low = (mid + 1);
                    } else {
                        if (diff <= 0) {
                            result = mid;
                            return result;
                        }

                        high = (mid - 1);
                    }
                }

                // Encodes the insertion point, e.g. keys [2, 5, 9] and key 6 end with low 2 and
                // return -3.
                return -(low + 1);
            }

            // With one entry, a key above it returns -(1 + 1) and a key below it returns -1.
            long firstKey = this.keys[0];
            if (firstKey != key) {
                if (firstKey < key) {
                    result = -2;
                }
            } else {
                result = 0;
            }
        }

        return result;
    }

    // Returns a copy with the entry inserted in key order; entries whose value is null are dropped.
    public final LongObjectMap withEntry(long key, Object value) {
        int count = this.size;
        Object[] currentValues = this.values;
        int length = currentValues.length;
        int liveCount;
        liveCount = 0;
        int index = 0;

        while (index < length) {
            boolean present;
            if (currentValues[index] != null) {
                present = true;
            } else {
                present = false;
            }

            if (present) {
                liveCount = (liveCount + 1);
            }

            ++index;
        }

        // One slot per non-null value plus the new entry, e.g. values [a, null, c] give newSize 3.
        int newSize = (liveCount + 1);
        long[] newKeys = new long[newSize];
        Object[] newValues = new Object[newSize];
        // With no live entries the new map holds only the inserted entry.
        if (newSize <= 1) {
            newKeys[0] = key;
            newValues[0] = value;
        } else {
            int target = 0;
            int source = 0;

            // Copies live entries until the first larger key, inserts the new entry there and
            // stops with source still on that key; e.g. keys [1, 4, 7], values [a, null, c],
            // inserting 5 copies 1, skips 4, then writes 5 at target 1.
            while (target < newSize && source < count) {
                long sourceKey = this.keys[source];
                Object sourceValue = this.values[source];
                if (sourceKey > key) {
                    newKeys[target] = key;
                    newValues[target] = value;
                    ++target;
                    break;
                }

                if (sourceValue != null) {
                    newKeys[target] = sourceKey;
                    newValues[target] = sourceValue;
                    ++target;
                }

                ++source;
            }

            // Running out of source entries without a larger key means the new entry belongs in
            // the last slot.
            if (source == count) {
                int last = (newSize - 1);
                newKeys[last] = key;
                newValues[last] = value;
            } else {
                // Copies the remaining live entries after the inserted one, skipping nulls, until
                // the new arrays are full.
                while (target < newSize) {
                    long sourceKey = this.keys[source];
                    Object sourceValue = this.values[source];
                    if (sourceValue != null) {
                        newKeys[target] = sourceKey;
                        newValues[target] = sourceValue;
                        ++target;
                    }
                    ++source;
                }
            }
        }

        return new LongObjectMap(newSize, newKeys, newValues);
    }
}
