/*
 * Requests signals asynchronously within a time limit. requestSignals runs an IndexedCallable on
 * the executor and maps its result through NullableStringMapper. It bounds the wait with a timeout
 * flag and hands any Exception to SignalErrorFallback. getSignalType reports type 44.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.core.tga;

public final class TimeoutFallbackSupplier implements SignalProducer {
    public final Executor executor;
    public final SignalSource source;
    public final ScheduledExecutorService scheduler;

    public TimeoutFallbackSupplier(SignalSource source, ScheduledExecutorService scheduler, TaskExecutor executor) {
        this.source = source;
        this.scheduler = scheduler;
        this.executor = executor;
    }

    @Override
    public final tga requestSignals() {
        FunctionSubscriber subscriber = AppUtils3.transformWithExecutor(ResultWrapper.wrap(AppUtils3.executeAsync(new IndexedCallable(6, this), executor)), NullableStringMapper.INSTANCE, executor);
        LongFlag flag = FlagKeys.SIGNAL_TIMEOUT_MS;
        SharedServices instance = SharedServices.DEFAULT;
        // The timeout, in milliseconds, is read on each call, so a changed flag value applies to
        // later requests.
        Long timeoutMs = (Long) instance.tertiaryStore.get(flag);
        ResultWrapper timed = (ResultWrapper) AppUtils3.scheduleTimeout(subscriber, timeoutMs, TimeUnit.MILLISECONDS, scheduler);
        // The fallback runs on the thread that completes the call.
        tga retriever = AppUtils3.createAsyncCall(timed, Exception.class, new SignalErrorFallback(this), SameThreadExecutor.INSTANCE);
        return retriever;
    }

    @Override
    public final int getSignalType() {
        return 44;
    }
}
