/*
 * Wraps an integer mode code with value equality and a readable name: 0 to 3 name None, All,
 * Weight and Style, and any other code gives Invalid.
 */
package app.core;

public final class Mode {
	public final int mode;

	public Mode(final int mode) {
		this.mode = mode;
	}

	public static String describe(final int mode) {
		final boolean none = mode == 0;
		if (none) {
			return "None";
		}
		final boolean all = mode == 1;
		if (all) {
			return "All";
		}
		final boolean weight = mode == 2;
		if (weight) {
			return "Weight";
		}
		final boolean style = mode == 3;
		if (style) {
			return "Style";
		}
		return "Invalid";
	}

	@Override
	public boolean equals(final Object other) {
		final int current = mode;
		return other instanceof Mode && current == ((Mode) other).mode;
	}

	/**
	 * hashCode returns the code itself, which matches equals.
	 */
	@Override
	public int hashCode() {
		return mode;
	}

	@Override
	public String toString() {
		return describe(mode);
	}
}
