/*
 * Fail-fast iterator over an ObjectCollection by index. Subclasses map an index to the value
 * returned, and next and remove both compare modCount with the owner's.
 */
package app.core;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class CollectionIterator implements Iterator {
	public final ObjectCollection owner;
	public int modCount;
	public int nextIndex;
	public int lastIndex;
	
	public CollectionIterator(ObjectCollection collection) {
		owner = collection;
		modCount = collection.modCount;
		// -1 marks exhaustion, so an empty collection starts with hasNext false.
		nextIndex = collection.isEmpty() ? -1 : 0;
		lastIndex = -1;
	}
	
	public abstract Object elementAt(int index);
	
	@Override
	public final boolean hasNext() {
		return nextIndex >= 0;
	}
	
	@Override
	public final Object next() {
		if (owner.modCount != modCount) throw new ConcurrentModificationException();
		if (!hasNext()) throw new NoSuchElementException();
		final Object element = elementAt(lastIndex = nextIndex);
		// With size 3, returning index 2 sets nextIndex to -1.
		nextIndex = nextIndex + 1 >= owner.size ? -1 : nextIndex + 1;
		return element;
	}
	
	@Override
	public final void remove() {
		if (owner.modCount != modCount) throw new ConcurrentModificationException();
		CoreUtils.checkState("no calls to next() since the last call to remove()", lastIndex >= 0);
		modCount += 32;
		// Removes by value, looking up the last returned element in the owner's array. lastIndex
		// is then reset, so a second remove without next fails the state check.
		owner.remove(owner.elements[lastIndex]);
		nextIndex--;
		lastIndex = -1;
	}
}
