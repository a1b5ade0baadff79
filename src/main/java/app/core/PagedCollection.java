/*
 * Collection type that adds lookup by ItemLookup.Key and removal of an object, each returning a
 * CollectionSnapshot.
 */
package app.core;

import java.util.Collection;

public interface PagedCollection<E> extends ReadOnlyCollection<E>, Collection, MutableCollectionMarker {
    CollectionSnapshot lookupItem(ItemLookup.Key key);

    CollectionSnapshot removeItem(Object obj);
}
