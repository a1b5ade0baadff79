/*
 * Base for read-only collections in which every mutator throws UnsupportedOperationException.
 * Subclasses supply contains, isPartial, size and createIterator, which iterator delegates to.
 * toArray either reuses the caller's array or allocates one, then fills it through copyElements. A
 * subclass backed by an array can instead expose it through getInternalArray, with a start and end
 * index, and toArray copies that slice directly.
 */
package app.core;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public abstract class ImmutableCollection<E> extends AbstractCollection<E> implements Serializable {

	public static final Object[] EMPTY_ARRAY = {};

	@Override
	public final boolean add(E element) {
		throw new UnsupportedOperationException();
	}

	@Override
	public final boolean addAll(Collection<? extends E> newElements) {
		throw new UnsupportedOperationException();
	}

	@Override
	public final void clear() {
		throw new UnsupportedOperationException();
	}

	public abstract boolean contains(Object object);

	int copyElements(int index, Object[] output) {
		throw null;
	}

	int getEndIndex() {
		throw new UnsupportedOperationException();
	}

	Object[] getInternalArray() {
		return null;
	}

	int getStartIndex() {
		throw new UnsupportedOperationException();
	}

	abstract boolean isPartial();

	public abstract ByteIterator createIterator();

	public ImmutableList getCollection() {
		throw null;
	}

	@Override
	public final boolean remove(Object object) {
		throw new UnsupportedOperationException();
	}

	@Override
	public final boolean removeAll(Collection<?> targets) {
		throw new UnsupportedOperationException();
	}

	@Override
	public final boolean retainAll(Collection<?> targets) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Iterator iterator() {
		return createIterator();
	}

	@Override
	public final Object[] toArray() {
		return toArray(EMPTY_ARRAY);
	}

	@Override
	public final Object[] toArray(Object[] target) {
		// Calling getClass on a null target throws NullPointerException before any work is done.
		target.getClass();
		int size = size();

		// For example, with size 3 and a target of length 0, toArray returns a copy of
		// internal[start, end) typed like the target. Without a backing array it allocates a new
		// array of length 3 with the target's component type.
		if (target.length < size) {
			Object[] internal = getInternalArray();

			if (internal != null) {
				return Arrays.copyOfRange(internal, getStartIndex(), getEndIndex(), target.getClass());
			}

			target = (Object[])Array.newInstance(target.getClass().getComponentType(), size);
		}
		else if (target.length > size) {
			target[size] = null;
		}

		copyElements(0, target);
		return target;
	}
}
