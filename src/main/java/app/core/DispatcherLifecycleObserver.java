/*
 * Drives a LifecycleDispatcher from its owner's lifecycle state. A destroyed owner cancels the
 * listener and finishes the dispatcher. A state below minState pauses the dispatcher, and a state
 * at or above it unpauses the dispatcher and drains its queue.
 */
package app.core;

public final class DispatcherLifecycleObserver implements androidx.lifecycle.g {
	public final LifecycleDispatcher dispatcher;
	public final ListenerType listener;

	public DispatcherLifecycleObserver(LifecycleDispatcher dispatcher, ListenerType listener) {
		this.dispatcher = dispatcher;
		this.listener = listener;
	}

	@Override
	public final void e(LifecycleOwnerProvider owner, androidx.lifecycle.f.b event) {
		LifecycleDispatcher dispatcher = this.dispatcher;
		ListenerType listener = this.listener;
		if (owner.getLifecycle().currentState == androidx.lifecycle.f.c.DESTROYED) {
			listener.cancel(null);
			dispatcher.finish();
		} else if (owner.getLifecycle().currentState.compareTo(dispatcher.minState) < 0) {
			dispatcher.guard.paused = true;
		} else {
			DispatchGuard guard = dispatcher.guard;
			// Only a paused guard needs action. A guard that is already running is left unchanged.
			if (guard.paused) {
				if (!guard.finished) {
					guard.paused = false;
					guard.drainQueue();
					return;
				}
				// Resuming a finished dispatcher throws instead of running its queued work.
				throw new IllegalStateException("Cannot resume a finished dispatcher".toString());
			}
		}
	}
}
