/*
 * A mutable, serializable box for a single value; its toString gives "null" while it is empty.
 */
package app.core;

import java.io.Serializable;

public final class ObjectRef<T> implements Serializable {
	public T value;

	@Override
	public final String toString() {
		return String.valueOf(value);
	}
}
