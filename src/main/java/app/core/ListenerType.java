/*
 * Job-style coroutine context element. It can be started, awaited and cancelled, asked whether it
 * is active, cancelled or completed, and given completion handlers and child attachments. JobKey
 * is the single key for finding it in a context.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import java.util.concurrent.CancellationException;

public interface ListenerType extends CoroutineContext.Element {
    int DEFAULT_PRIORITY = 0;

    ChildHandle attach(ChildJob child);

    Object await(Continuation2<? super UnitValue> continuation);

    void cancel(CancellationException cancellationException);

    DisposableHandle invokeOnCompletion(Function1<? super Throwable, UnitValue> handler);

    DisposableHandle invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, Function1<? super Throwable, UnitValue> handler);

    boolean isActive();

    boolean isCancelled();

    boolean isCompleted();

    CancellationException getCancellationException();

    boolean start();

    final class JobKey implements CoroutineContext.Key<ListenerType> {
        public static final JobKey INSTANCE = new JobKey();
    }

    final class JobHandleDefaults {
        public static DisposableHandle invokeOnCompletionDefault(ListenerType job, boolean onCancelling, CompletionHandler handler, int mask) {
            // Bit 1 of mask forces onCancelling to false, and bit 2 sets invokeImmediately. For
            // example, mask 3 with onCancelling true calls invokeOnCompletion(false, true,
            // handler).
            return job.invokeOnCompletion((mask & 1) != 0 ? false : onCancelling, (mask & 2) != 0, handler);
        }
    }
}
