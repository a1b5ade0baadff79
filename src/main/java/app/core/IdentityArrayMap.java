/*
 * Map that compares keys by reference and keeps them sorted by System.identityHashCode in parallel
 * key and value arrays. Lookups use a binary search, and keys that share a hash sit next to each
 * other. put either overwrites a value in place or shifts both arrays to insert, doubling their
 * length when full. There is no remove, and size counts the filled slots at the front of both
 * arrays.
 */
package app.core;

import kotlin.collections.ArraysKt;

public final class IdentityArrayMap<Key, Value> {
    public int size;
    /**
     * Both arrays start with 16 slots and always have the same length.
     */
    public Object[] keys = new Object[16];
    public Object[] values = new Object[16];

    // Binary search over identity hash codes; returns the index of the key, or -(insertion point + 1).
    public final int findIndex(Object key) {
        int keyHash = System.identityHashCode(key);
        int high = this.size - 1;
        int low = 0;
        while (low <= high) {
            // The unsigned shift halves the sum without going negative if low plus high overflows
            // int.
            int mid = low + high >>> 1;
            Object midKey = keys[mid];
            int midHash = System.identityHashCode(midKey);
            if (midHash < keyHash) {
                low = mid + 1;
                continue;
            }
            if (midHash > keyHash) {
                high = mid - 1;
                continue;
            }
            if (key == midKey) {
                return mid;
            }
            // Equal hash but a different object: scan left and then right over the run of keys
            // with this hash.
            int index;
            for (index = mid - 1; -1 < index; index--) {
                Object candidate = keys[index];
                if (candidate == key) {
                    return index;
                }
                if (System.identityHashCode(candidate) != keyHash) {
                    break;
                }
            }
            // Scans right from mid+1. When it meets a different hash or the end, it returns
            // -(position + 1), so a new key is placed at the end of the run.
            mid++;
            int count = this.size;
            while (true) {
                if (mid < count) {
                    Object candidate = keys[mid];
                    if (candidate == key) {
                        index = mid;
                        break;
                    }
                    if (System.identityHashCode(candidate) == keyHash) {
                        mid++;
                        continue;
                    }
                } else {
                    mid = this.size;
                }
                mid++;
                index = -mid;
                break;
            }
            return index;
        }
        // No equal hash exists, and low is the insertion point. For example, with hashes [5,7,9]
        // and key hash 8, low ends at 2 and the method returns -3.
        low++;
        return -low;
    }

    public final Value get(Key key) {
        int keyIndex = findIndex(key);
        if (keyIndex >= 0) {
            return (Value) this.values[keyIndex];
        }
        return null;
    }

    public final void put(Key key, Value value) {
        int index = findIndex(key);
        if (index >= 0) {
            this.values[index] = value;
            return;
        }
        // Turns the negative result back into the insertion index; -3 becomes 2.
        int index2 = -(index + 1);
        int i = this.size;
        Object[] objArr = this.keys;
        // The arrays are full only when size equals their length; they then grow to twice size,
        // for example from 16 to 32.
        boolean z = i == objArr.length;
        if (z) {
            objArr = new Object[this.size * 2];
        }
        // Shifts the tail one slot right, into the new array when growing, to open a gap at the
        // insertion index.
        System.arraycopy(this.keys, index2, objArr, index2 + 1, i - index2);
        if (z) {
            // On growth, the head before the gap is copied separately, since the new array starts
            // empty.
            ArraysKt.copyInto(this.keys, objArr, 0, 0, index2);
        }
        objArr[index2] = key;
        this.keys = objArr;
        Object[] objArr2 = this.values;
        if (z) {
            // Values grow with the same size times two, and size is only increased at the end, so
            // both arrays stay the same length.
            objArr2 = new Object[this.size * 2];
        }
        System.arraycopy(this.values, index2, objArr2, index2 + 1, this.size - index2);
        if (z) {
            ArraysKt.copyInto(this.values, objArr2, 0, 0, index2);
        }
        objArr2[index2] = value;
        this.values = objArr2;
        // Size goes up only after both arrays hold the new entry.
        this.size++;
    }
}
