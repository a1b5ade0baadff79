/*
 * Read-only iterator over a string collection's values that delegates to their own iterator and
 * casts each element to String.
 */
package app.core;

import java.util.Iterator;

public final class StringIterator implements Iterator {
    public final Iterator delegate;

    public StringIterator(StringCollection collection) {
        this.delegate = collection.values.iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        // An element that is not a String fails the cast with ClassCastException.
        return (String) this.delegate.next();
    }

    @Override
    public final void remove() {
        // Removal is always refused, so iterating cannot change the collection.
        throw new UnsupportedOperationException();
    }
}
