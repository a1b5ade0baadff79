/*
 * Sorted-set view that shows only the source elements the predicate accepts. Range views wrap the
 * matching range of the source with the same predicate. first and last search the source for the
 * nearest accepted element at each end.
 */
package app.core;

import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.SortedSet;

public final class FilteredSortedSet extends FilteredSetBase implements SortedSet {
    public FilteredSortedSet(SortedSet source, Predicate predicate) {
        super(source, predicate);
    }

    @Override
    public Comparator comparator() {
        // A null result means the source uses natural ordering, as the SortedSet contract says.
        return ((SortedSet) this.source).comparator();
    }

    @Override
    public SortedSet tailSet(Object fromElement) {
        // The source's tailSet is a live view, so the filtered range follows later changes to the
        // source.
        return new FilteredSortedSet(((SortedSet) this.source).tailSet(fromElement), this.predicate);
    }

    @Override
    public SortedSet headSet(Object toElement) {
        return new FilteredSortedSet(((SortedSet) this.source).headSet(toElement), this.predicate);
    }

    @Override
    public SortedSet subSet(Object fromElement, Object toElement) {
        return new FilteredSortedSet(((SortedSet) this.source).subSet(fromElement, toElement), this.predicate);
    }

    @Override
    public Object last() {
        SortedSet set = (SortedSet) this.source;
        // Walk backwards until the predicate accepts an element
        while (true) {
            // If nothing is accepted, the shrinking set ends up empty, and last() throws
            // NoSuchElementException there.
            Object element = set.last();
            if (this.predicate.test(element)) {
                return element;
            }
            // With source {1,2,3} and an even-number predicate, 3 is rejected, the search narrows
            // to headSet(3) = {1,2}, and 2 is returned.
            set = set.headSet(element);
        }
    }

    @Override
    public Object first() {
        // The source iterates in ascending order, so the first accepted element found is the
        // smallest.
        Iterator iterator = this.source.iterator();
        Predicate predicate = this.predicate;
        while (iterator.hasNext()) {
            Object element = iterator.next();
            if (predicate.test(element)) {
                return element;
            }
        }
        throw new NoSuchElementException();
    }
}
