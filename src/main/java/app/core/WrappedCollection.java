/*
 * Presents the collection stored under a key in owner.map as a Collection, keeping that map entry
 * and owner.size in step with every change. A root wrapper with no parent owns the map entry. It
 * puts its collection into owner.map when going from empty to non-empty and removes the key when
 * it becomes empty. Child wrappers hand those map updates to the root. refresh walks the parent
 * chain before reads and changes, throwing ConcurrentModificationException if an ancestor's
 * collection object has been replaced since this wrapper was built.
 */
package app.core;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

public class WrappedCollection<T> extends AbstractCollection<T>
{
	public final Object key;
	public final WrappedCollection<?> parent;
	public final Collection<T> originalCollection;
	public Collection<T> collection;
	public final MapOwner owner;
	
	public WrappedCollection(final MapOwner owner,
	                         final Object key,
	                         final Collection<T> collection,
	                         final WrappedCollection<?> parent)
	{
		super();
	    this.owner = owner;
	    this.key = key;
	    this.collection = collection;
	    this.parent = parent;
	    // Snapshot of the parent's collection at construction; refresh compares against it by
	    // identity to detect that the parent now points elsewhere.
	    this.originalCollection = this.parent == null ? null : (Collection<T>) this.parent.collection;
	}
	
	final void refresh()
	{
	    if (parent != null) {
	        parent.refresh();
	        if (parent.collection != originalCollection) throw new ConcurrentModificationException();
	    } else if (collection.isEmpty()) {
	        Collection<T> c = (Collection<T>) owner.map.get(key);
	        if (c != null) {
	        	collection = c;
	        }
	    }
	}
	
	public final boolean add(final T o)
	{
	    refresh();
	    boolean wasEmpty = collection.isEmpty();
	    boolean modified = collection.add(o);
	    if (modified) {
	        // owner.size counts elements across all keys, so each successful single add or remove
	        // moves it by exactly one.
	        owner.size++;
	        if (wasEmpty) {
	            putIntoMap();
	            return true;
	        }
	    }
	    return modified;
	}
	
	public final boolean addAll(Collection<? extends T> c)
	{
	    if (c.isEmpty()) return false;
	    int p = size();
	    boolean wasChanged = collection.addAll(c);
	    if (wasChanged) {
	        int newSize = collection.size();
	        // The change is taken from sizes rather than c.size() because addAll may skip
	        // elements, for example a Set dropping duplicates; size 3 → 5 adds 2.
	        owner.size += (newSize - p);
	        if (p == 0) {
	            putIntoMap();
	            return true;
	        }
	    }
	    return wasChanged;
	}
	  
	public final void clear()
	{
	    int p = size();
	    if (p == 0) return;
	    collection.clear();
	    owner.size -= p;
	    removeIfEmpty();
	}
	  
	public final boolean contains(Object o)
	{
	    refresh();
	    return collection.contains(o);
	}
	  
	public final boolean containsAll(Collection<?> c)
	{
	    refresh();
	    return collection.containsAll(c);
	}
	  
	final void putIntoMap()
	{
	    if (this.parent != null) {
	        this.parent.putIntoMap();
	        return;
	    }
	    owner.map.put(key, collection);
	}
	  
	public final boolean equals(Object o)
	{
	    if (o == this) return true;
	    refresh();
	    return collection.equals(o);
	}
	  
	final void removeIfEmpty()
	{
	    if (this.parent != null) {
	        this.parent.removeIfEmpty();
	        return;
	    }
	    if (collection.isEmpty()) {
	        owner.map.remove(key);
	    }
	}

	public final int hashCode()
	{
	    refresh();
	    return collection.hashCode();
	}

	public final Iterator<T> iterator()
	{
	    refresh();
	    return new CollectionIterator2<T>(this);
	}

	public final boolean remove(Object o)
	{
	    refresh();
	    boolean changed = collection.remove(o);
	    if (changed) {
	        owner.size--;
	        removeIfEmpty();
	    }
	    return changed;
	}

	public final boolean removeAll(Collection<?> c)
	{
	    if (c.isEmpty()) return false;
	    int p = size();
	    boolean changed = collection.removeAll(c);
	    if (changed) {
	        // collection.size() - p is negative or zero here, so adding it lowers the total; 5 → 2
	        // subtracts 3.
	        owner.size += (collection.size() - p);
	        removeIfEmpty();
	    }
	    return changed;
	}

	public final boolean retainAll(Collection<?> c)
	{
	    // Throws NullPointerException for a null argument before any size is read or element
	    // touched.
	    c.getClass();
	    int p = size();
	    boolean changed = collection.retainAll(c);
	    if (changed) {
	        owner.size += (collection.size() - p);
	        removeIfEmpty();
	    }
	    return changed;
	}

	public final int size()
	{
	    refresh();
	    return collection.size();
	}

	public final String toString()
	{
	    refresh();
	    return collection.toString();
	}
}
