/*
 * Error fallback that logs the throwable when the ATTESTATION flag is on. In every case it returns
 * the stored URL, so a failure yields the unprepared URL.
 */
package app.core;

public final class ClickUrlErrorHandler implements Function {
	public final String url;

	public ClickUrlErrorHandler(String url) {
		this.url = url;
	}

	@Override
	public final Object apply(Object obj) {
		String url = this.url;
		Throwable e = (Throwable) obj;
		CloseGmsgHandler closeGmsgHandler = GmsgHandlers.close;
		if ((Boolean) FeatureFlags.ATTESTATION.get()) {
			AppContainer.instance.logger.error("prepareClickUrl.attestation2", e);
		}
		return url;
	}
}
