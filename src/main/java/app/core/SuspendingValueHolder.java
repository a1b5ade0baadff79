/*
 * Coroutine that exposes its result, select registration and awaiting through the ResultChannel
 * and SelectSource interfaces. Each call is forwarded to the matching internal method of
 * BaseCoroutine.
 */
package app.core;

public class SuspendingValueHolder<T> extends BaseCoroutine<T> implements ResultChannel<T>, SelectSource<T> {
  public SuspendingValueHolder(TaskContext parentContext, boolean initParentJob) {
    super(parentContext, initParentJob);
  }

  @Override
  public final T getResult() {
    // The internal result is cast to T unchecked.
    return (T) getResultInternal();
  }

  @Override
  public final void registerSelect(SelectionHandle handler, CancelHandler onCancellation) {
    registerSelectInternal(handler, onCancellation);
  }

  @Override
  public final Object await(Resumable<? super T> continuation) {
    Object result = awaitInternal((Resumable) continuation);
    return result;
  }
}
