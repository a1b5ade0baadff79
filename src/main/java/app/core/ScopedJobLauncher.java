/*
 * Ties a coroutine block to lifecycle start, stop and destroy callbacks. The block runs in a scope
 * built once from the given context.
 */
package app.core;

import java.util.concurrent.CancellationException;

import app.core.e62;

/**
 * Tracks at most one job. onStart launches it; onStop and onDestroy cancel it.
 */
public final class ScopedJobLauncher implements Listener {

    public final e62<CoroutineScope3, Continuation2<? super UnitValue>, Object> block;
    public final CoroutineScopeImpl scope;
    public ErrorReportingCallback activeJob;

    public ScopedJobLauncher(CoroutineContext2 context, e62<? super CoroutineScope3, ? super Continuation2<? super UnitValue>, ? extends Object> action) {
        this.block = (e62<CoroutineScope3, Continuation2<? super UnitValue>, Object>) (e62) action;
        // The scope is created once here and reused for every launch.
        this.scope = FlowUtils.createContinuation(context);
    }

    @Override
    public final void onStart() {
        JobHandle job = this.activeJob;
        if (job != null) {
            // A repeated onStart cancels the previous job with an explanatory
            // CancellationException before replacing it.
            CancellationException cancellation = new CancellationException("Old job was still running!");
            cancellation.initCause(null);
            job.cancel(cancellation);
        }

        // A fresh job is launched in the shared scope on each start, and its handle is kept so
        // later callbacks can cancel it.
        this.activeJob = Helpers2.launch(scope,
                null,
                0,
                block,
                3);
    }

    @Override
    public final void onStop() {
        JobHandle job = this.activeJob;
        if (job != null) {
            job.cancel(null);
        }

        // Clearing the field after cancelling means the next onStart finds no old job and skips
        // the cancellation step.
        this.activeJob = null;
    }

    @Override
    public final void onDestroy() {
        JobHandle job = this.activeJob;
        if (job != null) {
            job.cancel(null);
        }

        // Same cleanup as onStop, so destroying after a stop is harmless because the field is
        // already null.
        this.activeJob = null;
    }
}
