/*
 * Iterates the collection held by a ListOwner while watching for the owner swapping in a different
 * backing collection. hasNext and next first refresh the owner and compare its current collection
 * with the one captured at construction, throwing ConcurrentModificationException on mismatch.
 * remove deletes through the delegate iterator and then shrinks the shared size count kept in the
 * owner's key.
 */
package app.core;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class CollectionIterator2 implements Iterator {
    public final ListOwner owner;
    public final Collection collection;
    public final Iterator delegateIterator;

    public CollectionIterator2(ListOwner subCollection) {
        this.owner = subCollection;
        this.collection = subCollection.collection;
        // Lists get a ListIterator, the same kind the second constructor accepts; any other
        // collection uses its plain iterator.
        this.delegateIterator = this.collection instanceof List ? ((List) this.collection).listIterator() : this.collection.iterator();
    }

    public CollectionIterator2(ListOwner subCollection, ListIterator delegateIterator) {
        this.owner = subCollection;
        this.collection = subCollection.collection;
        this.delegateIterator = delegateIterator;
    }

    final void checkForComodification() {
        this.owner.refresh();
        // Compared by identity: if refresh leaves the owner on another collection object, this
        // iterator's delegate points at the old one.
        if (this.owner.collection != this.collection) {
            throw new ConcurrentModificationException();
        }
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        checkForComodification();
        return this.delegateIterator.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        checkForComodification();
        return this.delegateIterator.next();
    }

    @Override // java.util.Iterator
    public final void remove() {
        // No comodification check runs here; after the delegate removes the element, the counter
        // in the owner's key drops by exactly one and then the owner's updateSize is called.
        this.delegateIterator.remove();
        ListOwner collectionPropagatingInternalSubCollection = this.owner;
        CollectionSizeUpdater collectionsSize = collectionPropagatingInternalSubCollection.key;
        collectionsSize.size--;
        collectionPropagatingInternalSubCollection.updateSize();
    }
}
