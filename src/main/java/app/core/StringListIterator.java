/*
 * Read-only ListIterator over the list inside a ReadOnlyStringList, starting at the given index.
 * Navigation calls go to the wrapped iterator and cast each element to String. add, set and remove
 * always throw UnsupportedOperationException.
 */
package app.core;

import java.util.ListIterator;

public final class StringListIterator implements ListIterator {
    public final ListIterator delegate;

    public StringListIterator(ReadOnlyStringList assigner, int i) {
        this.delegate = assigner.list.listIterator(i);
    }

    public final void add(Object obj) {
        // The cast runs first, so a non-String argument throws ClassCastException instead of
        // UnsupportedOperationException; set behaves the same way.
        String str = (String) obj;
        throw new UnsupportedOperationException();
    }

    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    public final boolean hasPrevious() {
        return this.delegate.hasPrevious();
    }

    public final Object next() {
        // A non-String element in the wrapped list makes this throw ClassCastException; previous
        // behaves the same way.
        return (String) this.delegate.next();
    }

    public final int nextIndex() {
        return this.delegate.nextIndex();
    }

    public final Object previous() {
        return (String) this.delegate.previous();
    }

    public final int previousIndex() {
        return this.delegate.previousIndex();
    }

    public final void remove() {
        throw new UnsupportedOperationException();
    }

    public final void set(Object obj) {
        String str = (String) obj;
        throw new UnsupportedOperationException();
    }
}
