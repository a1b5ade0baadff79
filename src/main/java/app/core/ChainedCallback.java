/*
 * Runs one of two ad-loading steps on the result of an earlier async stage, chosen by mode. A
 * nonzero mode handles a failure: it loads the ad again under a timeout, traces the attempt and
 * reports its latency. Mode 0 builds the ad's state, session and display, then maps an ad request
 * on the step's executor. The Object slots set by the constructor hold different types in each
 * mode and are cast inside apply.
 */
package app.core;

import java.util.concurrent.TimeUnit;

public final class ChainedCallback implements AsyncTransform {
    public final AdContext context;
    public final AdParameters requestBuilder;
    public final Object input;
    public final Object extra;

    public final int mode;
    public ChainedCallback(Object input, AdParameters requestBuilder, AdContext context, Object extra, int mode) {
        super();
        this.mode = mode;
        this.input = input;
        this.requestBuilder = requestBuilder;
        this.context = context;
        this.extra = extra;
    }

    @Override
    public final PendingResult apply(Object o) throws RequestException {
        // In nonzero mode, input is an ErrorFallbackStep, extra is an AdLoaderStep and o is the
        // Throwable from the earlier stage. Mode 0 expects a RenderStep and RenderOptions instead.
        if(this.mode != 0) {
            ErrorFallbackStep step = (ErrorFallbackStep) this.input;
            AdParameters params = this.requestBuilder;
            AdContext context = this.context;
            AdLoaderStep loader = (AdLoaderStep) this.extra;
            Throwable error = (Throwable) o;
            TraceSpan span = TraceUtils.startSpan(step.traceContext, 12);
            span.setTag(params.format);
            span.start();
            LatencyReporter reporter = step.latencyReporter;
            // The load is bounded by params.timeoutMs on the step's scheduler. The start time is
            // read after the load has been launched.
            PendingResult result = AppUtils3.withTimeout(loader.load(context, params), params.timeoutMs, TimeUnit.MILLISECONDS, step.scheduler);
            AdConfig config = step.config;
            AdResponseInfo info = (AdResponseInfo) context.response.info;
            long startTime = reporter.clock.now();
            String requestId = params.requestId;
            // Latency is reported only for requests that carry an id.
            if (requestId != null) {
                AppUtils3.addCallback(result, new LatencyCallback(reporter, startTime, requestId, params, info, config, context), Tags.directExecutor);
            }
            // The span is handed to the result so that it ends when the result is done.
            TraceHelper.endSpanWhenDone(result, step.traceSink, span, false);
            return result;
        } else {
            RenderStep step = (RenderStep) this.input;
            AdParameters params = this.requestBuilder;
            AdContext context = this.context;
            RenderOptions options = (RenderOptions) this.extra;

            AdStateHolder state = step.stateFactory.create(step.config.appContext, params, (AdResponseInfo) context.response.info);
            state.applyOptions(params.options);
            AdResponse adResponse = new AdResponse();
            AppOpenOverlayLauncher launcher = new AppOpenOverlayLauncher(step.contextProvider, adResponse, params, state, step.config, step.useScheduler, step.scheduler);
            ListenerBundle listeners = new ListenerBundle(launcher, state);

            AdSession session = step.sessionFactory.createSession(new SessionRequest(context, params, null), listeners, new SessionOptions(params.sessionFlags));
            // The scheduler is passed only when the step uses one; otherwise the container gets
            // null.
            session.getDisplayContainer().attach(state, false, step.useScheduler ? step.scheduler : null);

            adResponse.setSession(session);

            session.getEventSource().addListener(new StateListener(state, 0), Tags.directExecutor);

            session.getDisplayContainer();

            AdIdentifiers identifiers = params.identifiers;

            // The secondary identifier comes before the primary one. The PausingMapper runs on
            // step.executor.
            return AppUtils3.transformWithExecutor(AdRequestFactory.create(state, identifiers.secondary, identifiers.primary),
                    new PausingMapper(step, state, params, session, 0), step.executor);
        }
    }
}
