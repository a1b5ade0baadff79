/*
 * A single-method callback whose invoke runs an action and returns nothing.
 */
package app.core;

public interface ActionCallback {
	void invoke();
}
