/*
 * Iterator that yields only the source elements accepted by a predicate. It looks ahead one
 * element and tracks its position in an int state: 1 means a value is buffered, 2 means it must
 * search, 3 means the source is used up, and 4 means a search is running. Example with source
 * 1,2,3 and an even test: hasNext rejects 1, buffers 2 and sets state 1. next returns 2 and sets
 * state 2. hasNext then rejects 3, finds no more elements, sets state 3 and returns false.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilteringIterator extends ByteIterator {

    public final Iterator source;
    public final Predicate predicate;
    public int state;
    public Object nextValue;

    public FilteringIterator(Iterator source, Predicate predicate) {
        super(0);
        this.source = source;
        this.predicate = predicate;
        this.state = 2;
    }

    @Override
    public final boolean hasNext() {
        return advance();
    }

    @Override
    public final Object next() {
        return takeNext();
    }

    public final boolean advance() {
        boolean found = true;
        // State 4 is set only while the search loop runs, so reaching here means a re-entrant
        // call, such as the predicate using this iterator.
        if (!(this.state != 4)) {
            throw new IllegalStateException();
        }
        if (this.state == 0) {
            throw null;
        }
        switch (this.state - 1) {
            case 0:
                // A value is already buffered, so repeated hasNext calls don't consume more source
                // elements.
                return true;
            case 1:
            default:
                this.state = 4;
                while (true) {
                    if (!this.source.hasNext()) {
                        this.nextValue = null;
                        found = false;
                        break;
                    }
                    Object nextValue = this.source.next();
                    if (!this.predicate.test(nextValue)) {
                        found = false;
                    } else {
                        this.nextValue = nextValue;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    this.state = 3;
                    return false;
                }
                // The accepted element stays in nextValue until takeNext claims it.
                this.state = 1;
                return true;
            case 2:
                return false;
        }
    }

    public final Object takeNext() {
        if (!advance()) {
            throw new NoSuchElementException();
        }
        // Going back to state 2 makes the next advance search again, and clearing nextValue drops
        // the reference to the returned element.
        this.state = 2;
        Object result = this.nextValue;
        this.nextValue = null;
        return result;
    }
}
