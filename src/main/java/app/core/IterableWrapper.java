/*
 * Adapts one Iterator to TypedIterable; every iterator() call returns that same iterator, so it
 * can be walked only once.
 */
package app.core;

import java.util.Iterator;

public final class IterableWrapper implements TypedIterable<Object> {
	public final Iterator iterator;

	public IterableWrapper(Iterator iterator) {
		super();
		this.iterator = iterator;
	}

	@Override
	public Iterator<Object> iterator() {
		return iterator;
	}
}
