/*
 * Listener that ignores every event except onLoadChanged, which cancels the held Cancelable if one
 * is set.
 */
package app.core;

public final class ListenerHolder extends BaseListener {

	public Cancelable listener;

	@Override
	public final void onConfig(ConfigData oldConfig) {}

	@Override
	public final void onStart() {}

	@Override
	public final void onStop() {}

	@Override
	public final void onResume() {}

	@Override
	public final void onLoadChanged(SessionEvent event) {
		// The field is read into a local once, so a change to it between the null check and cancel
		// cannot cause a NullPointerException.
		Cancelable cancelable = listener;

		if (cancelable != null) {
			cancelable.cancel();
		}
	}

	@Override
	public final void onDestroy() {}

	@Override
	public final void onStatus(int status) {}
}
