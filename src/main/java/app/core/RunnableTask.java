/*
 * One Runnable class for several small jobs, selected by kind and given two untyped arguments that
 * each branch casts to the types it needs.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

/*
 * Unified implementation of Runnable.
 */
public final class RunnableTask implements Runnable {
    /*
     * kind:
     *  0: does nothing.
     *  1: runs a response runnable on the request's executor.
     *  2: completes a task with the result of a signature check.
     *  3: reports a disconnected component.
     *  other: dispatches whether measurement is enabled.
     */
    public final int kind;
    /**
     * Their meaning and types depend on kind; a mismatch fails with a ClassCastException when the
     * task runs.
     */
    public final Object first, second;

    public RunnableTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Sets the same fields as the other constructor, but takes the arguments in reverse order,
     * with second first and kind last.
     */
    public RunnableTask(Object second, Object first, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    @Override
    public final void run() {
        boolean z = true;
        switch (this.kind) {
            case 0:
                return;
            case 1: {
                RequestWrapper wrapper = (RequestWrapper)this.second;
                AdResponse adResponse = (AdResponse)this.first;
                // The response is not delivered here; a ResponseRunnable of kind 3 delivers it on
                // the wrapper's executor.
                wrapper.executor.execute(new ResponseRunnable(wrapper, adResponse, 3));
                return;
            }
            case 2: {
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource)this.first;
                Context context = (Context)this.second;
                // The task receives whatever the signature check returns for this context.
                taskCompletionSource.setResult(GoogleSignatureChecker.check(context, "GLAS"));
                return;
            }
            case 3: {
                AnalyticsSession.handleDisconnect(((ServiceConnectorHolder)this.first).component, (ComponentName)this.second);
                return;
            }
            default: {
                ServiceBridge bridge = ((AppMeasurementDynamiteService)this.first).D.getServiceBridge();
                ResultCallback resultCallback = (ResultCallback)this.second;
                MeasurementConfig measurementConfig = ((AppMeasurementDynamiteService)this.first).D;
                // An unset measurement flag counts as disabled, so only an explicit true is
                // dispatched as true.
                if ((measurementConfig.measurementEnabled == null) || !measurementConfig.measurementEnabled.booleanValue()) {
                    z = false;
                }
                bridge.dispatch(resultCallback, z);
            }
            return;
        }
    }
}
