/*
 * Result handler for a rewarded ad load. On success it wires the loader's callback relay into the
 * result's listener, hands the result to the callback, queues relay work on the loader's executor,
 * and dispatches an impression. On failure it maps the error and notifies either the loader's
 * cached load component or the relay, then completes the callback. Both paths end with a report.
 * When the reporting flag is on and a reporter exists, the report goes through that reporter.
 * Otherwise the request report is built and sent to the loader's report sink.
 */
package app.core;

import java.util.concurrent.Executor;

public final class RewardedAdLoaderListener implements Handler2 {
    public final RewardedAdLoader loader;
    public final ResultCallback5 adConfig;
    public final Callback5 adRequest;
    public final Request adListener;
    public final DataHolder scheduler;

    public RewardedAdLoaderListener(RewardedAdLoader adLoader, ResultCallback5 callback, Callback5 reporter, Request report, DataHolder holder) {
        this.loader = adLoader;
        this.adConfig = callback;
        this.adRequest = reporter;
        this.adListener = report;
        this.scheduler = holder;
    }

    @Override
    public final void onSuccess(Object obj) {
        AdLoadResult result = (RewardedAdLoadResult) obj;
        // Holding the loader's monitor keeps these relay and report steps from interleaving with
        // other code synchronized on the same loader.
        synchronized (this.loader) {
            ListenerSlot slot = result.listeners.slot;
            AdCallbackRelay adCallbackRelay = this.loader.callbackRelay;
            CompositeListener compositeListener = (CompositeListener) slot.delegate;
            // The relay becomes the auxiliary listener before onData hands out the result.
            compositeListener.auxiliaryListener = adCallbackRelay;
            this.adConfig.onData(result);
            RewardedAdLoader adLoader = this.loader;
            Executor executor = adLoader.executor;
            AdCallbackRelay adCallbackRelay2 = adLoader.callbackRelay;
            adCallbackRelay2.getClass();
            // The relay task runs later on the executor, while dispatchImpression runs on this
            // thread right after the task is queued.
            executor.execute(new RelayTask(4, adCallbackRelay2));
            this.loader.callbackRelay.dispatchImpression();
            // The reporter path returns early. If reporting is off or the reporter is null,
            // control falls through to the report-sink path.
            if (((Boolean) AdFlags.REPORTING.get()).booleanValue()) {
                Callback5 reporter = this.adRequest;
                if (reporter != null) {
                    reporter.setRequest(result.request.details);
                    reporter.setResponse(result.response.info);
                    Request report = this.adListener;
                    report.setSuccess(true);
                    reporter.attach(report);
                    reporter.flush();
                    return;
                }
            }
            ReportSink adExposureSignal = this.loader.reportSink;
            Request report2 = this.adListener;
            report2.setRequest(result.request.details);
            report2.setResponse(result.response.info);
            report2.setSuccess(true);
            adExposureSignal.send(report2.build());
        }
    }

    @Override
    public final void onFailure(Throwable th) {
        // Read before the loader's lock is taken; a null component selects the fallback branches
        // below.
        RewardedLoadComponent component = (RewardedLoadComponent) this.loader.resultCache.provide();
        ConfigData error;
        if (component == null) {
            // Without a component, ErrorConverter turns the throwable into the error; with one,
            // the component's own error mapper does.
            error = ErrorConverter.convert(th, null);
        } else {
            error = component.errorMapper().map(th);
        }
        synchronized (this.loader) {
            // With a component, the error goes to its sink and a FailureTask is queued on the
            // executor. Without one, the relay reports the error and a new loader session's
            // failure listener is notified.
            if (component != null) {
                component.errorSink().accept(error);
                this.loader.executor.execute(new FailureTask(this, error, 4));
            } else {
                AdCallbackRelay adCallbackRelay = this.loader.callbackRelay;
                adCallbackRelay.onError(error);
                this.loader.createLoader(this.scheduler).session().callbacks().failureListener.notifyFailure();
            }
            // The error is reported and the callback completed on both branches before the load
            // report is sent.
            ErrorReporter.report(error.errorCode, "RewardedAdLoader.onFailure", th);
            this.adConfig.onComplete();
            if (((Boolean) AdFlags.REPORTING.get()).booleanValue()) {
                Callback5 reporter = this.adRequest;
                if (reporter != null) {
                    reporter.setError(error);
                    Request report = this.adListener;
                    report.setSuccess(false);
                    reporter.attach(report);
                    reporter.flush();
                    return;
                }
            }
            // Fallback report: the error and a false success flag are set on the request report,
            // which is then built and sent.
            ReportSink adExposureSignal = this.loader.reportSink;
            Request report2 = this.adListener;
            report2.setError(error);
            report2.setSuccess(false);
            adExposureSignal.send(report2.build());
        }
    }
}
