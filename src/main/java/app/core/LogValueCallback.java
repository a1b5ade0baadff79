/*
 * Sends each received value, cast to String, to the app logger under "Browser".
 */
package app.core;

import android.webkit.ValueCallback;

public final class LogValueCallback implements ValueCallback {

	@Override
	public final void onReceiveValue(Object value) {
		AppCore.logger.log((String)value, "Browser");
	}

}
