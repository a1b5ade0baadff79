/*
 * Listener with one callback for completion and one for cancellation.
 */
package app.core;

public interface MediaCallbacks {
	public void onDone();

	public void onCancel();
}
