/*
 * Wraps a fixed int that getCount reports; close() does nothing.
 */
package app.core;

public final class IndexedItem implements CountedHandle {
    public final int index;

    public IndexedItem(int index) {
        this.index = index;
    }

    @Override
    public final void close() {
    }

    @Override
    public final int getCount() {
        return this.index;
    }
}
