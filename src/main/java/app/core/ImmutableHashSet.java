/*
 * Base for immutable hash sets, with a static builder that removes duplicates from an array into
 * an open-addressed table. fromArray picks a power-of-two table that is at most 70% full and
 * probes it linearly. It returns the empty, single-element or hashed form depending on how many
 * distinct elements remain. Equality uses a general set comparison, with a hash-code shortcut
 * between two hashed sets, and the list view is built on first use.
 */
package app.core;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

public abstract class ImmutableHashSet extends BaseImmutableCollection implements Set
{
    public static final int FLAG = 0;
    public transient ImmutableElementList asList;

    /**
     * Returns a power of two whose 70% mark covers i; for i = 5, highestOneBit(4) is 4, doubled to
     * 8, and 8 × 0.7 = 5.6 ≥ 5, so the result is 8. Sizes from 751619276 up are checked against
     * 2^30 and capped at 1073741824.
     */
    public static int chooseTableSize(int i) {
        i = Math.max(i, 2);
        if (i < 751619276) {
            int tableSize;
            tableSize = Integer.highestOneBit(i - 1);
            do {
                tableSize += tableSize;
            } while (((double) tableSize) * 0.7d < i);
            return tableSize;
        } else {
            AppUtils.checkArgument("collection too large", i < 1073741824);
            i = 1073741824;
        }
        return i;
    }

    /**
     * Changes its input: distinct elements move to the front in the order first seen, and the rest
     * of the first length slots are set to null. A null element throws with its index.
     */
    public static ImmutableHashSet fromArray(int length, Object... array) {
        if (length == 0) {
            return HashedImmutableSet.EMPTY;
        }
        if (length == 1) {
            Object element0 = array[0];
            // getClass() throws NullPointerException if the element is null.
            element0.getClass();
            return new SingleElementSet(element0);
        }
        int tableSize = chooseTableSize(length);
        Object[] table = new Object[tableSize];
        int mask = tableSize - 1;
        int hashCode = 0;
        int uniques = 0;
        // The table is always larger than length because at most 70% of it is filled, so the probe
        // loop always finds a free slot.
        for (int k = 0; k < length; ++k) {
            Object element = array[k];
            if (element == null) {
                throw new NullPointerException(StringBuilders.concat("at index ", k));
            }
            int hash = element.hashCode();
            int hashSymbol = AppUtils.hashMix(hash);
            while(true) {
                int idx = hashSymbol & mask;
                Object at = table[idx];
                if (at == null) {
                    array[uniques] = element;
                    table[idx] = element;
                    // Sums the hashes of distinct elements only, which matches Set.hashCode.
                    hashCode += hash;
                    uniques++;
                    break;
                } else if (at.equals(element)) {
                    break;
                }
                else {
                    // Linear probing; the mask wraps the index back to the start of the table.
                    hashSymbol ++;
                }
            }
        }
        Arrays.fill(array, uniques, length, null);
        if (uniques == 1) {
            Object element0 = array[0];
            element0.getClass();
            return new SingleElementSet(element0);
        } else if (chooseTableSize(uniques) < tableSize / 2) {
            return fromArray(uniques, array);
        } else {
            int desiredSize2 = array.length;
            // Keeps the input array when the distinct count is at least three quarters of its
            // length (for example, 6 of 8); otherwise it copies just the distinct elements.
            Object[] arr = ((uniques >= (desiredSize2 >> 1) + (desiredSize2 >> 2))) ? array : Arrays.copyOf(array, uniques);
            return new HashedImmutableSet(hashCode, mask, uniques, arr, table);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof ImmutableHashSet && (this instanceof HashedImmutableSet)) {
            ImmutableHashSet set = (ImmutableHashSet)obj;
            set.getClass();
            // Between two hashed sets, unequal hash codes reject early; all other cases use the
            // full comparison.
            if (set instanceof HashedImmutableSet && this.hashCode() != obj.hashCode()) {
                return false;
            }
            return ViewUtils.setEquals(this, obj);
        } else {
            return ViewUtils.setEquals(this, obj);
        }
    }

    @Override
    public ImmutableElementList getCollection() {
        ImmutableElementList list = this.asList;
        // Built on the first call and cached in asList for later calls.
        if (list == null) {
            list = this.createAsList();
            this.asList = list;
            return list;
        }
        return list;
    }

    @Override
    public int hashCode() {
        return ViewUtils.setHashCode(this);
    }

    @Override
    public Iterator iterator() {
        return this.createIterator();
    }

    public ImmutableElementList createAsList() {
        Object[] elements = toArray();
        return ImmutableElementList.fromArray(elements.length, elements);
    }
}
