/*
 * A Flow that can be re-collected with a new coroutine context, buffer capacity and overflow
 * policy. Defaults fills in the arguments the caller left unset.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.Flow;

public interface FlowProvider2<T> extends Flow<T> {
    Flow<T> collectWith(CoroutineContext context2, int i, BufferOverflow bufferOverflow);

    final class Defaults {
        /**
         * Each bit of i2 marks an omitted argument: 1 for the context, 2 for the capacity and 4
         * for the overflow policy. For example, i2 = 3 uses the empty context and -3 but keeps the
         * caller's overflow.
         */
        public static Flow collectWith$default(FlowProvider2 flowProvider2, CoroutineContext context, int i, BufferOverflow bufferOverflow, int i2) {
            if ((i2 & 1) != 0) {
                context = EmptyCoroutineContext.INSTANCE;
            }
            if ((i2 & 2) != 0) {
                i = -3;
            }
            if ((i2 & 4) != 0) {
                bufferOverflow = BufferOverflow.SUSPEND;
            }
            return flowProvider2.collectWith(context, i, bufferOverflow);
        }
    }
}
