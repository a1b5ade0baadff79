/*
 * A provider whose get builds a new value on each call: an empty ArrayDeque when kind is 0,
 * otherwise a TripleValue of 13, 14 and 1004.
 */
package app.core;

import java.util.ArrayDeque;

public final class SingleSlotLock implements Provider2 {
	public final int kind;

	public SingleSlotLock(int kind) {

		this.kind = kind;
	}

	@Override
	public final Object get() {
		int i = kind;
		if (i != 0) {

			return new TripleValue(13, 14, 1004);
		} else {
			return new ArrayDeque<>();
		}
	}
}
