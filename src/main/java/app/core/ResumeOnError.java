/*
 * One-argument callback that always resumes the captured continuation with the unit value. The
 * received Throwable is cast but otherwise ignored, so errors resume the same way.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class ResumeOnError extends Lambda implements OneArgFunction {
    public final CancellableTask<UnitValue> continuation;

    public ResumeOnError(CancellableTaskImpl continuation) {
        super(1);
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        ContinuationRef cont = this.continuation;
        UnitValue unit = UnitValue.INSTANCE;
        cont.resumeWith(unit);
        return unit;
    }
}
