/*
 * Holds one immutable name string, set once in the constructor.
 */
package app.core;

public final class NameHolder {
	public final String name;

	public NameHolder(final String name) {
		this.name = name;
	}
}
