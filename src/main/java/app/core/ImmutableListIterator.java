/*
 * List iterator over an ImmutableListBase with one cursor between elements. next returns the
 * element at the cursor and then advances; previous steps back and then returns that element. The
 * size is captured once at construction, and every bound check uses that value.
 */
package app.core;

import java.util.NoSuchElementException;

public final class ImmutableListIterator extends ReadOnlyListIterator {
    public int cursor;
    public final ImmutableListBase list;
    public final int size;

    public ImmutableListIterator(ImmutableListBase listBase, int i) {
        this.list = listBase;
        int size = listBase.size();
        // The start index is checked against the captured size before it becomes the cursor.
        ArraySetFactory.checkPositionIndex(i, size);
        this.size = size;
        this.cursor = i;
    }

    @Override
    public final boolean hasNext() {
        return hasNextItem();
    }

    @Override
    public final boolean hasPrevious() {
        return hasPreviousItem();
    }

    public final boolean hasNextItem() {
        // With size 3, a cursor of 3 means there is no next element.
        return this.cursor < this.size;
    }

    public final boolean hasPreviousItem() {
        return this.cursor > 0;
    }

    @Override
    public final Object next() {
        return nextItem();
    }

    public final Object nextItem() {
        if (hasNextItem()) {
            int i = this.cursor;
            // Post-increment: with cursor 1, get(1) is returned and the cursor ends at 2.
            this.cursor = i + 1;
            return this.list.get(i);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        return previousItem();
    }

    public final Object previousItem() {
        if (hasPreviousItem()) {
            // Pre-decrement: with cursor 2, get(1) is returned and the cursor ends at 1, so
            // previous right after next returns the same element.
            int i = this.cursor - 1;
            this.cursor = i;
            return this.list.get(i);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int previousIndex() {
        // Gives -1 when the cursor is at the start.
        return this.cursor - 1;
    }
}
