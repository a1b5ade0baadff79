/*
 * Base list iterator whose add, set and remove all throw UnsupportedOperationException, leaving
 * subclasses to supply reading and moving.
 */
package app.core;

import java.util.Iterator;
import java.util.ListIterator;

public abstract class ReadOnlyListIterator implements ListIterator, Iterator {
    @Override
    public final void add(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void remove() {
        throwReadOnly();
        throw null;
    }

    @Override
    public final void set(Object o) {
        throw new UnsupportedOperationException();
    }

    public final void throwReadOnly() {
        throw new UnsupportedOperationException();
    }
}
