/*
 * An ArrayList capped at 32 elements that evicts the oldest entry when push is called on a full
 * list.
 */
package app.core;

import java.util.ArrayList;

public final class BoundedList<E> extends ArrayList<E> {
	
	public BoundedList() {
		super(32);
		this.capacity = 32;
	}
	
	public final void push(final E textChange) {
		// Only push enforces the cap. Calls made straight to add or addAll can grow the list past
		// 32.
		if (this.capacity == this.size()) {
			this.remove(0);
		}
		add(textChange);
	}
	
	public final int capacity;
}
