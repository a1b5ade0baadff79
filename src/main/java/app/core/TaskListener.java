/*
 * Completion listener that, on a successful task, posts a DispatchTask4 to the executor unless
 * refreshable has been cleared. The null check is made under lock, but execute is called outside
 * it. Failed tasks do nothing.
 */
package app.core;

import java.util.concurrent.Executor;

public final class TaskListener<TResult> implements CompletionListener<TResult> {
	public final Object lock = new Object();
	public final Executor executor;
	public Refreshable refreshable;

	public TaskListener(Executor2 executor2, Refreshable refreshable) {
		this.executor = executor2;
		this.refreshable = refreshable;
	}

	@Override
	public final void onComplete(Task<TResult> task) {
		if (task.isSuccessful()) {
			synchronized (this.lock) {
				if (this.refreshable == null) {
					return;
				}
			}
			this.executor.execute(new DispatchTask4(9, this));
		}
	}
}
