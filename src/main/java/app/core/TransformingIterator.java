/*
 * Iterator adapter that passes each element of a non-null delegate through transform. hasNext and
 * remove go straight to the delegate, so removal follows the delegate's rules.
 */
package app.core;

import java.util.Iterator;
import java.util.Objects;

public abstract class TransformingIterator implements Iterator {
    public final Iterator delegate;

    public TransformingIterator(final Iterator iterator) {
        // A null delegate fails here at construction rather than on first use.
        this.delegate = Objects.requireNonNull(iterator);
    }

    public abstract Object transform(final Object from);

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        return this.transform(this.delegate.next());
    }

    @Override
    public final void remove() {
        this.delegate.remove();
    }
}
