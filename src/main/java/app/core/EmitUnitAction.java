/*
 * One-argument callback that ignores its argument and resumes the stored continuation with
 * UnitValue.INSTANCE each time it is invoked.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmitUnitAction extends Lambda implements Function1 {
    public final PendingContinuation<UnitValue> channel;

    public EmitUnitAction(PendingContinuationImpl channel) {
        super(1);
        this.channel = channel;
    }

    @Override
    public final Object invoke(Object object) {
        Resumable channel = this.channel;
        channel.resume(UnitValue.INSTANCE);
        return UnitValue.INSTANCE;
    }
}
