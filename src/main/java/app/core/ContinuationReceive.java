/*
 * Channel element holding one value and a continuation. createHandle tries to resume that
 * continuation with Unit and returns RESUME_TOKEN_KEY when tryResume succeeds or null when it does
 * not; release then completes the resume. run handles a closed channel by resuming the
 * continuation with a failure carrying the close cause, or a new ChannelClosedException when none
 * is set.
 */
package app.core;

import kotlin.Unit;

public class ContinuationReceive<E> extends SchedulableTask {
    public final E value;
    public final ContinuationSink<Unit> continuation;

    public ContinuationReceive(Object value, ContinuationSinkImpl continuation) {
        this.value = (E) value;
        this.continuation = continuation;
    }

    @Override
    public final void release() {
        this.continuation.completeResume();
    }

    @Override
    public final E getResult() {
        return this.value;
    }

    @Override
    public final void run(ClosedMarker<?> closed) {
        Continuation2 target = this.continuation;
        Throwable cause = closed.closeCause;
        Throwable error = cause == null ? new ChannelClosedException() : cause;
        target.resume(new Outcome.Failure(error));
    }

    @Override
    public final MarkerToken createHandle(CoroutineJob.Operation operation) {
        // The descriptor is passed only when an operation is given, and finish runs only after a
        // successful tryResume.
        if (this.continuation.tryResume(Unit.INSTANCE, operation != null ? operation.descriptor : null) == null) {
            return null;
        }

        if (operation != null) {
            operation.finish();
        }

        return AdUtils.RESUME_TOKEN_KEY;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.getClass().getSimpleName());
        builder.append("@");
        // Produces text such as "ContinuationReceive@1a2b(5)": the simple class name, the identity
        // hex and the held value.
        builder.append(Registry.identityHex(this));
        builder.append("(");
        builder.append(this.value);
        builder.append(")");
        return builder.toString();
    }
}
