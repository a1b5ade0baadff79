/*
 * Wraps each element of another iterator in a StringToken; every element must be a String, and
 * remove keeps Iterator's default behaviour.
 */
package app.core;

import java.util.Iterator;

public final class WrappingStringIterator implements Iterator {
    public final Iterator delegate;
    public WrappingStringIterator(Iterator base) {
        this.delegate = base;
    }
    @Override 
    public boolean hasNext() { return delegate.hasNext(); }
    @Override 
    public Object next() { return new StringToken((String) delegate.next()); }
}
