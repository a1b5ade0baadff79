/*
 * Handles a load failure for one URL by logging the URL with the exception text, then calling the
 * callback with null.
 */
package app.core;

public final class UrlLoadErrorListener implements ErrorListener {
	public final String url;
	public final ResultCallback8 callback;

	public UrlLoadErrorListener(String url, ResultCallback8 callback) {
		this.url = url;
		this.callback = callback;
	}

	@Override
	public void onError(ExportException e) {
		String message = "Failed to load URL: " + url + "\n" + e.toString();
		Logger3.logError(message);
		callback.onResult(null);
	}
}
