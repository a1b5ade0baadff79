/*
 * Runs one sync pass for a service state in a fixed order: prepare the request, perform the sync,
 * flush, and then schedule a retry only when the retry flag is enabled.
 */
package app.core;

public final class SyncRunnable implements Runnable {
	public final ServiceState owner;
	public final SyncRequest request;
	public final int retryCount;
	public final long delayMs;
	public final boolean forceSync;
	public final SyncRequest fallbackRequest;

	public SyncRunnable(ServiceState owner, SyncRequest request, int retryCount, long delayMs, boolean forceSync, SyncRequest fallbackRequest) {
		super();
		this.owner = owner;
		this.request = request;
		this.retryCount = retryCount;
		this.delayMs = delayMs;
		this.forceSync = forceSync;
		this.fallbackRequest = fallbackRequest;
	}

	@Override
	public final void run() {
		this.owner.prepare(this.request);
		// The fifth argument is always false here, while forceSync is passed through as the last.
		ServiceState.performSync(this.owner, this.request, this.retryCount, this.delayMs, false, this.forceSync);
		ServiceHolder.flush();
		if(this.owner.config.flags.isEnabled(null, ColorConstants.ENABLE_RETRY)) {
			ServiceState.scheduleRetry(this.owner, this.request, this.fallbackRequest);
		}

	}
}
