/*
 * Runs a one-argument block as a suspendable step, and tracks progress in state so that a resume
 * returns the block's result instead of running the block again.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class BlockContinuation extends BaseContinuation {

    public final Function1 block;

    public int state;

    public BlockContinuation(CompletionHandle completion, CoroutineContext2 context, Function1 block) {
        super(completion, context);
        this.block = block;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // State 0 means not yet started, 1 means the block has run and may have suspended, and 2
        // means completed; any resume after that throws.
        int i = this.state;
        if (i != 0) {
            if (i != 1) {
                throw new IllegalStateException("This coroutine had already completed".toString());
            }
            this.state = 2;
            Helpers.throwIfFailed(result);
            return result;
        }
        this.state = 1;
        Helpers.throwIfFailed(result);
        Function1 block = this.block;
        TypeChecks.checkArity(1, block);
        // The continuation passes itself as the block's argument, so if the block suspends, the
        // next resume arrives here with state 1.
        Object invocation = block.invoke(this);
        return invocation;
    }
}
