/*
 * Two-stage continuation. The first resume checks the incoming result and runs body with this
 * continuation. The second checks and returns what it is given, and any later resume throws
 * IllegalStateException. state steps 0, 1, 2.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class CoroutineStep extends ContinuationBase {
    public final Function1 body;
    public int state;

    public CoroutineStep(SuspendContinuation completion, Function1 body) {
        super(completion);
        this.body = body;
    }

    @Override // app.core.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        int i = this.state;
        if (i != 0) {
            if (i != 1) {
                throw new IllegalStateException("This coroutine had already completed".toString());
            }
            this.state = 2;
            Helpers.throwIfFailed(obj);
            return obj;
        }
        this.state = 1;
        Helpers.throwIfFailed(obj);
        Function1 function1 = this.body;
        FunctionArity.check(1, function1);
        return function1.invoke(this);
    }
}
