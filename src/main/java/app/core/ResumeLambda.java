/*
 * Completion callback that resumes its continuation with Unit.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResumeLambda extends Lambda implements Function1 {
    public final CancellableContinuationBase<UnitValue> continuation;

    public ResumeLambda(ResumableContinuation continuation2) {
        super(1);
        this.continuation = continuation2;
    }

    @Override
    public final Object invoke(Object obj) {
        // The throwable is cast but not used; the continuation resumes the same way whether or not
        // a cause is given.
        Throwable cause = (Throwable) obj;
        this.continuation.resume(UnitValue.INSTANCE);
        return UnitValue.INSTANCE;
    }
}
