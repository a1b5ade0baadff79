/*
 * Iterates a LazyList by replaying the list's cache first and then pulling further elements from
 * the list's source on demand. The cache lives on the LazyList rather than here, so anything else
 * reading that list sees the elements appended by this iterator. The index field is this
 * iterator's own position in that cache.
 */
package app.core;

import java.util.Iterator;

public final class BufferedIterator implements Iterator {

    public final LazyList list;

    public int index;

    public BufferedIterator(LazyList lazyList) {
        this.list = lazyList;
        this.index = 0;
    }

    @Override
    public final boolean hasNext() {
        // True while cached elements remain past this position or the source can still supply
        // more.
        return this.index < this.list.cache.size() || this.list.source.hasNext();
    }

    @Override
    public final Object next() {
        int i;
        if (this.index < this.list.cache.size()) {
            LazyList lazyList = this.list;
            i = this.index;
            this.index = i + 1;
            return lazyList.cache.get(i);
        }
        // Pull one more element from the source into the cache, then serve it from there.
        LazyList lazyList2 = this.list;
        lazyList2.cache.add(lazyList2.source.next());
        // The recursive call now sees index below the grown cache size, so it returns the appended
        // element and advances index by one.
        return next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
