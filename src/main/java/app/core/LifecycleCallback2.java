/*
 * On callback, installs the activity delegate's view factory, then restores its state from the
 * registry entry saved under "androidx:appcompat".
 */
package app.core;

public final class LifecycleCallback2 implements Callback8 {
	public final BaseActivity activity;

	public LifecycleCallback2(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCallback() {
		final MediaPlayerPlaybackController delegate = activity.getDelegate();
		delegate.installViewFactory();
		delegate.restoreInstanceState(activity.savedStateController.registry.consumeRestoredState("androidx:appcompat"));
	}
}
