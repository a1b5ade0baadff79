/*
 * Turns a RequestInfo into a future result converted to a JSON bundle. Queries rejected by
 * RequestChecks fail at once; all other queries share one pending connection held in the
 * repository. The result gets a timeout from the REQUEST_TIMEOUT_SECONDS flag, a fallback for any
 * failure, and a final conversion on the injected executor.
 */
package app.core;

import android.os.Binder;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class RequestDispatcher implements AsyncTransform {
    public final RequestRepository repository;
    public final Executor executor;

    public RequestDispatcher(Dispatcher executor, RequestRepository repository) {
        this.executor = executor;
        this.repository = repository;
    }

    @Override
    public final FutureResult apply(Object input) {
        RequestInfo request = (RequestInfo) input;
        RequestRepository repository = this.repository;

        String query = request.query;
        RequestChecks checks = ServiceRegistry.instance.requestChecks;
        FutureResult requestObj;
        // A skipped query fails with RequestException(1) without touching the pending request or
        // connecting.
        if (RequestChecks.shouldSkip(query)) {
            requestObj = new FailedResult(new RequestException(1));
        } else {
            PendingRequest pending = repository.pendingRequest;
            // Under the lock, only the first call starts the connection and attaches the
            // completion listener. While started is true, later calls get that same future,
            // whatever request they carry.
            synchronized (pending.lock) {
                if (pending.started) {
                    requestObj = pending.future;
                } else {
                    pending.started = true;
                    pending.request = request;
                    pending.client.connect();
                    pending.future.addListener(new IndexedRunnable(4, pending), Tags.listenerExecutor);
                    requestObj = pending.future;
                }
            }
        }
        // Binder.getCallingUid reports the IPC caller only on this thread, so the uid is captured
        // here before the fallback can run on callbackExecutor.
        int callingUid = Binder.getCallingUid();
        ResultWrapper response = (ResultWrapper) AppUtils3.withTimeout(ResultWrapper.wrap(requestObj),
                ((Integer) SharedServices.DEFAULT.flags.get(FlagKeys.REQUEST_TIMEOUT_SECONDS)).intValue(), TimeUnit.SECONDS, repository.timeoutScheduler);

        // Any Throwable from the timed result is routed to RequestFallback together with the
        // request and the captured caller uid.
        ResultWrapper withFallback = AppUtils3.catching(response, Throwable.class, new RequestFallback(repository, request, callingUid), repository.callbackExecutor);
        return AppUtils3.transform(withFallback, new JsonBundleConverter(request), executor);
    }
}
