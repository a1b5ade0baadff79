/*
 * A base request named "link" that carries the given parameters and keeps its callback for
 * getCallback.
 */
package app.core;

import java.util.Map;

public final class LinkRequest extends BaseRequest {
	public LinkRequest(final Map<String, String> params, final RequestCallback<?> callback) {
		super("link", callback, params, false, true);
		this.callback = callback;
	}

	@Override
	public final RequestCallback<?> getCallback() {
		return this.callback;
	}

	public final RequestCallback<?> callback;
}
