package app.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Relatively non-clever implementation of lazy list (mostly just a wrapper for an Iterator)
 */
public final class LazyList extends AbstractList {

    public static final DebugLog LOGGER = DebugLog.forClass(LazyList.class);

    public final List cache;
    public final Iterator source;

    /**
     * The cache may already hold leading elements; the source supplies the rest in order.
     */
    public LazyList(ArrayList cache, Iterator source) {
        this.cache = cache;
        this.source = source;
    }

    @Override
    public final Object get(int index) {
        // Cached elements are served directly without touching the iterator.
        if (cache.size() > index) { // in cache
            return cache.get(index);
        } else { // feed cache
            if (!source.hasNext()) { // end of list
                // Indexes past the end throw NoSuchElementException instead of
                // IndexOutOfBoundsException.
                throw new NoSuchElementException();
            }
            cache.add(source.next());
            // Recurses one element at a time, so a large index pulls every element up to it and
            // deepens the stack.
            return get(index);
        }
    }

    @Override
    public final Iterator iterator() {
        return new BufferedIterator(this);
    }

    @Override
    public final int size() {
        // slow: goes through underlying iterator and saves all of the elements
        // to internal cache
        LOGGER.debug("potentially expensive size() call");
        LOGGER.debug("blowup running");
        // Drains the source completely, so an infinite iterator never returns.
        while (source.hasNext()) {
            cache.add(source.next());
        }
        return cache.size();
    }
}
