/*
 * Maps objects, compared by reference, to int values using two parallel arrays whose first size
 * keys stay sorted by System.identityHashCode. put finds a slot with identityIndexOf's binary
 * search, then either overwrites the value in place or shifts the tail right by one, growing both
 * arrays together when full. Slots at index size and beyond are never searched.
 */
package app.core;

import kotlin.collections.ArraysKt;

public final class IdentityIntMap {
    /**
     * Both arrays start with capacity 4 and always have the same length; index i of values belongs
     * to index i of keys.
     */
    public Object[] keys = new Object[4];
    public int[] values = new int[4];
    public int size;

    /**
     * Stores the int argument as obj's value. It returns the previous value for a known key, and
     * -1 when the key was newly inserted.
     */
    public final int put(int key, Object obj) {
        int count = size;
        // With an empty map the search is skipped; -1 decodes to insertion point 0.
        int index = count > 0 ? identityIndexOf(obj) : -1;
        if (index < 0) {
            // Decodes the negative search result; for example -3 gives insertAt 2.
            int insertAt = -(index + 1);
            // When full, capacity doubles. The tail is copied one slot to the right and the head
            // is copied unchanged, so insertAt is left free. Example: size 4, insertAt 1 gives new
            // length 8, old slots 1..3 move to 2..4, and slot 0 stays.
            if (size == keys.length) {
                int length = this.keys.length << 1;
                Object[] newKeys = new Object[length];
                int[] newValues = new int[length];
                int shifted = insertAt + 1;
                System.arraycopy(this.keys, insertAt, newKeys, shifted, size - insertAt);
                System.arraycopy(this.values, insertAt, newValues, shifted, this.size - insertAt);
                ArraysKt.copyInto(this.keys, newKeys, 0, 0, insertAt);
                ArraysKt.copyInto(this.values, newValues, 0, 0, insertAt);
                this.keys = newKeys;
                this.values = newValues;
            } else {
                // There is room, so the tail shifts right by one within the same arrays. arraycopy
                // handles the overlapping ranges.
                int shifted = insertAt + 1;
                System.arraycopy(this.keys, insertAt, this.keys, shifted, count - insertAt);
                int[] currentValues = this.values;
                System.arraycopy(currentValues, insertAt, currentValues, shifted, this.size - insertAt);
            }
            this.keys[insertAt] = obj;
            this.values[insertAt] = key;
            this.size++;
            return -1;
        }
        int[] currentValues = this.values;
        int previous = currentValues[index];
        currentValues[index] = key;
        return previous;
    }

    // Keys are sorted by identity hash; returns the key's index or -(insertion point + 1).
    public final int identityIndexOf(Object obj) {
        // The binary search runs on identity hashes, but only a reference match (==) counts as
        // found.
        int high = this.size - 1;
        int hash = System.identityHashCode(obj);
        int low = 0;
        while (low <= high) {
            // + binds before >>>, so this is (low + high) >>> 1; the unsigned shift keeps the
            // midpoint non-negative even if the sum overflows.
            int mid = low + high >>> 1;
            Object midKey = this.keys[mid];
            int midHash = System.identityHashCode(midKey);
            if (midHash < hash) {
                low = mid + 1;
            } else if (midHash > hash) {
                high = mid - 1;
            } else if (midKey == obj) {
                return mid;
            } else {
                // Several keys may share the identity hash; search the run of equal hashes on both sides.
                for (int down = mid - 1; down > -1; down--) {
                    Object other = this.keys[down];
                    if (other == obj) {
                        return down;
                    }
                    if (System.identityHashCode(other) != hash) {
                        break;
                    }
                }
                int up = mid + 1;
                while (up < this.size) {
                    Object other = this.keys[up];
                    if (other == obj) {
                        return up;
                    }
                    if (System.identityHashCode(other) != hash) {
                        break;
                    }
                    up++;
                }
                // The key is absent from a run of equal hashes, so it is inserted just past the
                // run's upper end.
                return -(up + 1);
            }
        }
        // When the loop ends, low is the sorted insertion point; for example, all stored hashes
        // smaller gives -(size + 1).
        return -(low + 1);
    }
}
