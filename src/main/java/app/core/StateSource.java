/*
 * Read-only view of something that exposes a readiness flag, an integer state and a message value.
 */
package app.core;

public interface StateSource {
	public boolean isReady();

	public int getState();

	public MessageValue getValue();
}
