/*
 * Runs each task on the delegate executor; when the delegate rejects it, the
 * RejectedExecutionException goes to the rejection handler's setException instead of reaching the
 * caller of execute.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class FallbackExecutor
  implements Executor
{
  public final Executor delegate;
  public final SettableResult rejectionHandler;

  public FallbackExecutor(Executor delegate, BaseAdsHelper rejectionHandler)
  {
	  this.delegate = delegate;
	  this.rejectionHandler = rejectionHandler;
  }
  
  @Override
  public final void execute(Runnable task)
  {
    try
    {
    	this.delegate.execute(task);
      return;
    }
    catch (RejectedExecutionException e)
    {
    	this.rejectionHandler.setException(e);
    }
  }
}
