/*
 * Shared job that always reports itself active and never cancelled. cancel does nothing, and
 * completion and child registrations get the no-op handle back. Asking for its cancellation
 * exception or joining it throws.
 */
package app.core;

import java.util.concurrent.CancellationException;

public final class NonCancellableJob extends ContextElementBase implements ListenerType
{
	public static final NonCancellableJob INSTANCE = new NonCancellableJob();

	@Override
	public final boolean isActive()
	{
		return true;
	}

	@Override
	public final boolean isCancelled()
	{
		return false;
	}

	@Override
	public final boolean start()
	{
		// Returns false because there is nothing to start, as isActive is already true.
		return false;
	}

	public NonCancellableJob()
	{
		super(ListenerType.Key.INSTANCE);
	}

	@Override
	public final void cancel(CancellationException cause)
	{
	}

	@Override
	public final CancellationException getCancellationException()
	{
		// isCancelled is always false, so there is never a cause to return.
		throw new IllegalStateException("This job is always active");
	}

	@Override
	public final DisposableHandle invokeOnCompletion(Lambda1<? super Throwable, UnitValue> handler)
	{
		return NoOpHandle.INSTANCE;
	}

	@Override
	public final DisposableHandle invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, Lambda1<? super Throwable, UnitValue> handler)
	{
		return NoOpHandle.INSTANCE;
	}

	@Override
	public final ChildHandle attachChild(ChildJob child)
	{
		return NoOpHandle.INSTANCE;
	}

	@Override
	public final Object join(Continuation2<? super UnitValue> continuation)
	{
		// Waiting for completion would never end while isActive stays true, so join throws at
		// once.
		throw new UnsupportedOperationException("This job is always active");
	}

	@Override
	public final String toString()
	{
		return "NonCancellable";
	}
}
