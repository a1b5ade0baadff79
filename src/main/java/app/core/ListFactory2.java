/*
 * Factory that returns a new ArrayList with initial capacity 2 on each call.
 */
package app.core;

import java.io.Serializable;
import java.util.ArrayList;

public final class ListFactory2 implements Serializable, Factory {

	@Override
	public final Object createList() {
		return new ArrayList(2);
	}
}
