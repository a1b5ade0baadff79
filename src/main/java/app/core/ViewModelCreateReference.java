/*
 * Bound one-argument function reference to StubAction's create. invoke treats its argument as a
 * continuation and runs a new StubActionCreateBlock for the receiving action through
 * CoroutineHelpers.runBlock.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

/** Function reference to {@link StubAction}'s create. */
public final class ViewModelCreateReference extends BoundFunctionRef implements SingleArgFunction {

    public ViewModelCreateReference(Lambda remote) {
        super(1, remote, StubAction.class, "create", "create(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }

    @Override
    public Object invoke(Object o) {
        SuspendContinuation continuation = (SuspendContinuation) o;
        // The receiver must be a StubAction, or this cast throws.
        StubAction action = (StubAction) receiver;
        return CoroutineHelpers.runBlock(null, new StubActionCreateBlock(action, null), continuation);
    }
}
