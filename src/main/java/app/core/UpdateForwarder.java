package app.core;

import kotlin.jvm.functions.Function1;

/**
 * Forwards each observed value to the listener.
 */
public final class UpdateForwarder implements ValueObserver2 {
	public final Function1 callback;

	public UpdateForwarder(UpdateListener listener) {
		callback = listener;
	}

	@Override
	public final void onChanged(Object value) {
		callback.invoke(value);
	}
}
