/*
 * Read-only list of a loaded window of items, padded by offset leading and trailingCount trailing
 * placeholder slots. f() reports the padded size, and get maps a padded index into the backing
 * list. Example: offset 2, three items and trailingCount 1 give size 6; index 3 returns backing
 * item 1, indexes 0, 1 and 5 give null, and 6 throws.
 */
package app.core;

import java.util.List;

public final class ItemSnapshotList<T> extends v0<T> {

    public final int offset;

    public final List<T> backingList;

    public final int trailingCount;

    public ItemSnapshotList(int offset, int trailingCount, List<? extends T> list) {
        this.offset = offset;
        this.trailingCount = trailingCount;
        this.backingList = (List<T>) list;
    }

    @Override
    public final int f() {
        return backingList.size() + offset + trailingCount;
    }

    // Leading and trailing placeholder positions yield null
    @Override
    public final T get(final int availableItems) {
        boolean z;
        boolean z2 = false;
        if (availableItems >= 0 && availableItems < this.offset) {
            z = true;
        } else {
            z = false;
        }
        if (!z) {
            // The middle range is offset ≤ index < offset + size. A negative index matches none of
            // the three ranges and reaches the throw.
            z2 = availableItems < this.backingList.size() + this.offset && this.offset <= availableItems;
            if (!z2) {
                z = availableItems < f() && (this.offset + this.backingList.size()) <= availableItems;
                if (z) {
                    return null;
                }
                throw new IndexOutOfBoundsException(StringBuilderFactory.c("Illegal attempt to access index ", availableItems, " in ItemSnapshotList of size ").append(f()).toString());
            }
        }
        if (z2) {
            return this.backingList.get(availableItems - this.offset);
        }
        return null;
    }
}
