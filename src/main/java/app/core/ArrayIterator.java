/*
 * Walks an array once from index 0 and doubles as its own Iterable. Because iterator() returns
 * this object, the position is shared, so a second for-each over the same instance yields nothing.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayIterator<T> implements Iterator<T>, Iterable<T> {
    public int index;
    public final T[] items;

    public ArrayIterator(T[] items) {
        this.items = items;
        this.index = 0;
    }

    @Override
    public final boolean hasNext() {
        return index < items.length;
    }

    @Override
    public final Iterator<T> iterator() {
        return this;
    }

    @Override
    public final T next() {
        // Past the end, next() throws rather than reading out of bounds.
        if (index >= items.length) {
            throw new NoSuchElementException();
        }
        T value = items[index];
        index++;
        return value;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
