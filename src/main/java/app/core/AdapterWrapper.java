/*
 * A final AdapterBase subclass that only passes its AdapterSource on to the superclass
 * constructor.
 */
package app.core;

public final class AdapterWrapper extends AdapterBase {
	public AdapterWrapper(AdapterSource data) {
		super(data);
	}
}
