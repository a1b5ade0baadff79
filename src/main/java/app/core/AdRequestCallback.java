/*
 * Records the outcome of one ad load request. Both paths compute latency as the owner's clock
 * reading minus startTime and log a status code through AdLoadMonitor.logResult. If the owner has
 * reporting enabled, they also send the result to its reporter. They end by notifying the owner's
 * load listener. The failure path first maps the throwable to a status code, then, depending on
 * flags, attaches a numeric error code and records a response event.
 */
package app.core;

import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;

public final class AdRequestCallback implements Handler2 {
    public final String adUnitId;
    public final AdRequestContext adFormat;
    public final long startTime;
    public final RequestTiming requestTimer;
    public final ResponseEventBuilder responseBuilder;
    public final AdConfiguration request;
    public final AdLoadMonitor owner;

    public AdRequestCallback(AdLoadMonitor owner, long startTime, String adUnitId, AdConfiguration request, AdRequestContext adFormat, ResponseEventBuilder responseBuilder, RequestTiming requestTimer) {
        this.owner = owner;
        this.startTime = startTime;
        this.adUnitId = adUnitId;
        this.request = request;
        this.adFormat = adFormat;
        this.responseBuilder = responseBuilder;
        this.requestTimer = requestTimer;
    }

    @Override
    public final void onSuccess(Object obj) {
        // Example: a request started at 1000 and finishing at 1250 gives a latency of 250.
        long latency = this.owner.clock.now() - this.startTime;
        // Status 0 marks success, and no error code is attached.
        AdLoadMonitor.logResult(this.owner, this.adUnitId, 0, latency, this.request.trackingInfo, null);
        AdLoadMonitor monitor = this.owner;
        if (monitor.reportingEnabled) {
            monitor.reporter.report(this.adFormat, this.request, 0, null, latency);
        }
        this.owner.loadListener.onLoadFinished(this.request, latency, null, true);
    }

    @Override
    public final void onFailure(Throwable th) {
        long latency = this.owner.clock.now() - this.startTime;
        int status;
        Integer num;
        // The checks run in order, and the first matching type wins: timeout gives 2, aborted 3,
        // cancelled 4 and wrapped 5. An AdLoadException gives 1 when its derived code is 3 and 6
        // otherwise. Any other throwable gives 6.
        if (th instanceof TimeoutException) {
            status = 2;
            num = null;
        } else if (th instanceof RequestAbortedException) {
            status = 3;
            num = null;
        } else if (th instanceof CancellationException) {
            status = 4;
            num = null;
        } else if (th instanceof WrappedException) {
            status = 5;
            num = null;
        } else if (th instanceof AdLoadException) {
            if (AdErrors.fromThrowable(th).code == 3) {
                status = 1;
            } else {
                status = 6;
            }
            FlagKey flag = FlagKeys.errorCodeLogging;
            AdError reported;
            // The numeric code is logged only when the errorCodeLogging flag is on and the
            // throwable is an AdErrorException carrying a non-null error. Otherwise it stays null.
            if (((Boolean) SharedServices.DEFAULT.tertiaryStore.get(flag)).booleanValue() && th instanceof AdErrorException && (reported = ((AdErrorException) th).error) != null) {
                num = reported.code;
            } else {
                num = null;
            }
        } else {
            status = 6;
            num = null;
        }
        AdLoadMonitor.logResult(this.owner, this.adUnitId, status, latency, this.request.trackingInfo, num);
        AdLoadMonitor monitor = this.owner;
        if (monitor.reportingEnabled) {
            // The reporter receives the throwable only when it is an AdErrorException, and null
            // otherwise.
            monitor.reporter.report(this.adFormat, this.request, status, th instanceof AdErrorException ? (AdErrorException) th : null, latency);
        }
        FlagKey eventFlag = FlagKeys.responseEventLogging;
        if (((Boolean) SharedServices.DEFAULT.tertiaryStore.get(eventFlag)).booleanValue()) {
            this.owner.eventSink.record(this.responseBuilder.build(this.requestTimer, this.request, this.request.serverData));
        }
        // The listener's error is derived from the throwable again, separately from the status
        // mapping above.
        AdError error = AdErrors.fromThrowable(th);
        int code = error.code;
        // Only codes 3 and 0 are rewritten, and only when they have a cause. That cause must come
        // from a domain other than the SDK's own, in which case it is wrapped under code 13.
        if (code == 3 || code == 0) {
            AdError cause = error.cause;
            // Errors caused outside the ads SDK are reported with code 13.
            if (cause != null && !cause.domain.equals("com.google.android.gms.ads")) {
                error = AdErrors.fromThrowable(new AdErrorException(13, error.cause));
            }
        }
        // The false flag marks failure and pairs with true in onSuccess.
        this.owner.loadListener.onLoadFinished(this.request, latency, error, false);
    }
}
