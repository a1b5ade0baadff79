/*
 * A no-argument action that ends a connection. An inactive connection notifies the callback. An
 * active one without keepAlive releases its binding, but only if that binding is still current.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReleaseAction extends Lambda implements Function0 {
	
	public ReleaseAction(final Connection connection, final ReleaseCallback callback, final boolean keepAlive) {
		super(0);
		this.connection = connection;
		this.callback = callback;
		this.keepAlive = keepAlive;
	}
	
	@Override
	public final Object invoke() {
		final Connection connection = this.connection;
		final ReleaseCallback callback = this.callback;
		final boolean b = !this.keepAlive;
		// The callback is notified only for an inactive connection. An active connection never
		// triggers it, even when its binding is released.
		if (!connection.isActive()) {
			callback.onRelease();
		}
		else {
			if (b) {
				final Binding binding = connection.binding;
				
				// Comparing against the binding currently stored in first stops a binding that was
				// already replaced from releasing its resource.
				if (binding != null && ErrorUtils.equalsNullSafe((Binding) binding.first.current.get(), binding)) {
					binding.second.release();
				}
			}
		}
		// The result is true on every path, whether or not anything was released.
		return true;
	}
	
	public final Connection connection;
	public final ReleaseCallback callback;
	public final boolean keepAlive;
}
