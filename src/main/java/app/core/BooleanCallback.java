/*
 * Callback interface that hands one boolean result to its implementer.
 */
package app.core;

public interface BooleanCallback {
	void onResult(boolean value);
}
