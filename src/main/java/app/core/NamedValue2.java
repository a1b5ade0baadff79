/*
 * Immutable pair of a name string and a value string.
 */
package app.core;

public final class NamedValue2 {
	public final String name;
	public final String value;

	public NamedValue2(String str, String str2) {
		this.name = str;
		this.value = str2;
	}
}
