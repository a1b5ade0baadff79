/*
 * Listener that, on the first ready signal, starts a ConnectedTask for the connection's service on
 * the background executor and chains an ActionTask onto the source task.
 */
package app.core;

public final class TaskCompletionListener implements ServiceClient.Listener {
    public final ConnectionState state;
    public final TaskCallback callback;
    public final ListenableTask taskSource;

    public TaskCompletionListener(ConnectionState state, TaskCallback callback, ResultTask source) {
        this.state = state;
        this.callback = callback;
        this.taskSource = source;
    }

    /**
     * Status changes are ignored; only onReady acts.
     */
    @Override
    public final void onStatusChanged(int status) {
    }

    @Override
    public final void onReady() {
        synchronized (this.state.lock) {
            ConnectionState taskState = this.state;
            // The handled flag, checked and set under the state's lock, makes onReady act once; a
            // missing service still marks it handled, so later calls do nothing.
            if (taskState.handled) {
                return;
            }
            taskState.handled = true;
            if (taskState.service == null) {
                return;
            }

            TaskExecutor executor = Tags.backgroundExecutor;
            // Submit task to executor, then post continuation on the source task
            ConnectedTask task = new ConnectedTask(this, taskState.service, callback, taskSource);
            PendingResult future = executor.submit(task);
            ActionTask continuation = new ActionTask(taskSource, future, 1);
            taskSource.addListener(continuation, Tags.callbackExecutor);
        }
    }
}
