/*
 * Builds an immutable hash set as elements are added, keeping insertion order in the inherited
 * contents array and deduplicating through a parallel open-addressed hash table. hashSum adds up
 * the hash codes of the distinct elements for the finished set. Once the table is too small for
 * the current size it is dropped, later elements are appended without checks, and build()
 * deduplicates through ImmutableHashSet.fromArray instead.
 */
package app.core;

import java.util.Arrays;
import java.util.Set;

public final class ImmutableSetBuilder extends ArrayBasedBuilder {

    public int hashSum;
    public Object[] table;

    public ImmutableSetBuilder(int size) {
        super(size);
        this.table = new Object[ImmutableHashSet.chooseTableSize(size)];
    }

    @Override
    public final ImmutableCollectionBuilder add(Object element) {
        insert(element);
        return this;
    }

    public final void insert(Object element) {
        // getClass() throws NullPointerException for a null element.
        element.getClass();
        if (table != null) {
            int n = ImmutableHashSet.chooseTableSize(size);
            Object[] os = table;
            // The table is kept only while the size it would need still fits the allocated array.
            if (n <= os.length) {
                int vb = os.length - 1;
                final int idxHash = element.hashCode();
                final int hash = AppUtils.hashMix(idxHash);
                // open addressing with linear probing
                for (int i = hash; ; i++) {
                    // Masking with length - 1 wraps the probe index back to the start of the
                    // table.
                    i &= vb;
                    final Object os3 = os[i];
                    if (os3 == null) {
                        os[i] = element;
                        hashSum += idxHash;
                        appendToContents(element);
                        return;
                    } else if (os3.equals(element)) {
                        return;
                    }
                }
            }
        }
        // From here on, duplicates are only removed later by build().
        this.table = null;
        appendToContents(element);
    }

    public final void addAll(Set elements) {
        if (this.table != null) {
            for (Object element : elements) {
                insert(element);
            }
        } else {
            appendAllToContents(elements);
        }
    }

    public final ImmutableHashSet build() {
        int f = size;
        ImmutableHashSet result;
        switch (f) {
            case 0:
                return RegularImmutableSet.EMPTY;
            case 1:
                Object singleton = contents[0];
                singleton.getClass();
                return new SingletonImmutableSet(singleton);
            default:
                // The prebuilt table is reused only when its length equals what the final size
                // would choose.
                if (table != null && ImmutableHashSet.chooseTableSize(f) == table.length) {
                    Object[] constructedElements;
                    int endIndex = size, oldLength = contents.length;
                    // Contents are trimmed when less than three quarters full; for example, with
                    // length 16 and size 11, 11 is below 8 + 4 = 12, so they are copied into 11
                    // slots.
                    if (endIndex < (oldLength >> 1) + (oldLength >> 2)) {
                        constructedElements = Arrays.copyOf(contents, endIndex);
                    } else {
                        constructedElements = contents;
                    }
                    result = new RegularImmutableSet(hashSum, table.length - 1, size, constructedElements, table);
                } else {
                    result = ImmutableHashSet.fromArray(size, contents);
                    // Size is refreshed because fromArray may have dropped duplicates.
                    size = result.size();
                }
                break;
        }
        // The result may share the contents array and table, so forceCopy is set and the table
        // released.
        forceCopy = true;
        table = null;
        return result;
    }
}
