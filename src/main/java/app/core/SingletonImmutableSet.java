/*
 * Immutable set of exactly one element, where every query is answered from that element.
 * Iteration, the list view and copying each yield only the element, and size is fixed at one.
 */
package app.core;

import java.util.Iterator;

public final class SingletonImmutableSet extends ImmutableSetBase
{
    public final transient Object element;
    
    public SingletonImmutableSet(final Object o) {
        this.element = o;
    }
    
    @Override
    public final ImmutableList asList() {
        return ImmutableList.of(this.element);
    }
    
    @Override
    public final ByteIterator asImmutableList() {
        return new SingletonIterator(this.element);
    }
    
    @Override
    public final boolean contains(final Object o) {
        // Delegates to the stored element's equals, so the set's membership test follows that
        // element's equality.
        return this.element.equals(o);
    }
    
    @Override
    public final int copyInto(final int n, final Object[] array) {
        // Writes the element at index n and returns the next free index; with n = 3 it fills
        // array[3] and returns 4.
        array[n] = this.element;
        return n + 1;
    }
    
    @Override
    public final int hashCode() {
        // The element's own hash matches the Set rule that a set's hash is the sum of its
        // elements' hashes.
        return this.element.hashCode();
    }
    
    protected boolean isPartialView() {
        throw new AbstractMethodError();
    }
    
    @Override
    public final Iterator iterator() {
        return new SingletonIterator(this.element);
    }
    
    @Override
    public final int size() {
        return 1;
    }
    
    @Override
    public final String toString() {
        // Example: an element whose toString is "a" gives "[a]".
        return '[' + this.element.toString() + ']';
    }
}
