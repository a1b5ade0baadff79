/*
 * Extends TypedIterable with slice, which maps an int index to another TypedIterable of the same
 * element type.
 */
package app.core;

public interface IndexedSource<T> extends TypedIterable<T> {
	public TypedIterable<T> slice(int index);
}
