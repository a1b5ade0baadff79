/*
 * Handles a ConfigData response by passing its name as the ad unit id, with both flags true, to
 * ResponseOwner.handle along with the stored context.
 */
package app.core;

import android.content.Context;

public final class ResponseHandler extends CallbackBase {
	public final ResponseOwner owner;
	public final Context context;

	public ResponseHandler(ResponseOwner owner, Context context) {
		super();
		this.owner = owner;
		this.context = context;
	}

	@Override
	public final void onResponse(ConfigData data) {
		// A null response is ignored.
		if (data == null) return;
		final String adUnitId = data.name;
		ResponseOwner responseOwner = owner;
		Context appContext = context;
		// Throws NullPointerException if owner is null, even though handle is called statically.
		responseOwner.getClass();
		ResponseOwner.handle(appContext, adUnitId, true, true);
	}
}
