/*
 * Wraps a KeyEvent so that equality, hashing and string form all go through the wrapped event.
 */
package app.core;

import android.view.KeyEvent;

public final class KeyEventWrapper {
	public KeyEventWrapper(KeyEvent event) {
		this.event = event;
	}

	@Override
	public final boolean equals(Object other) {
		return other instanceof KeyEventWrapper && ErrorUtils.equalsNullSafe(event, ((KeyEventWrapper) other).event);
	}

	@Override
	public final int hashCode() {
		return event.hashCode();
	}

	@Override
	public final String toString() {
		return "KeyEvent(nativeKeyEvent=" + event + ")";
	}
	public final KeyEvent event;
}
