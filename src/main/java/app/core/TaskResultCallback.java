/*
 * Copies the outcome of a finished WorkTask into a CompletionSource: the result through
 * trySetResult on success, otherwise the task's exception through setException.
 */
package app.core;

import java.util.Objects;

public final class TaskResultCallback implements Continuation2
{
  public final CompletionSource completionSource;

  public TaskResultCallback(CompletionSource completionSource)
  {
    this.completionSource = completionSource;
  }

  @Override
  public final Object continueWith(WorkTask task)
  {
    CompletionSource completionSource = this.completionSource;
    WorkTask task1 = task;
    if (task1.isSuccessful())
    {
      completionSource.trySetResult(task1.getResult());
    }
    else
    {
      Exception exception = task.getException();
      // A failed task with no exception throws NullPointerException here instead of setting a null
      // exception.
      Objects.requireNonNull(exception);
      completionSource.setException(exception);
    }
    // Returns null because the continuation produces no value of its own.
    return null;
  }
}
