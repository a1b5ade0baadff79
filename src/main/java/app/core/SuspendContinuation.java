/*
 * Continuation that stores the value it is resumed with and re-enters the coroutine's run method.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class SuspendContinuation<R> extends BaseContinuation {
        public SuspendTask target;
        public final SuspendTask coroutine;
        public Object result;
        public Function1 block;
        public int label;

        public SuspendContinuation(SuspendTask coroutine, Continuation<? super SuspendContinuation> continuation) {
            super((Continuation) (Object) continuation);
            this.coroutine = coroutine;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            // The top bit of label is set before this continuation and its stored result go back
            // into run.
            this.label |= 0x80000000;
            return this.coroutine.run(this, null);
        }
    }
