package app.core;

/**
 * A mutable int box.
 */
public final class IntValue {
	public int value;

	public IntValue(int value) {
		this.value = value;
	}

	// Integer.MIN_VALUE marks an unset value.
	public final boolean isSet() {
		return value != Integer.MIN_VALUE;
	}
}
