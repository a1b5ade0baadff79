/*
 * Task that passes a key and string values to a CallTarget. It registers itself in the app
 * registry's active tasks as soon as it is constructed.
 */
package app.core;

public final class QueuedCallTask extends AbstractTask {
    public final String key;
    public final CallOwner owner;
    public final CallTarget store;
    public final String[] values;

    public QueuedCallTask(CallOwner callOwner, CallTarget callTarget, String str, String[] strArr) {
        this.owner = callOwner;
        this.store = callTarget;
        this.key = str;
        this.values = strArr;
        AppContainer.instance.registry.activeTasks.add(this);
    }

    @Override
    public final AdRequest createResult() {
        // The async path needs both the ASYNC_QUEUED_CALLS flag from the shared tertiary store and
        // a DeferredCallTarget; otherwise the base class builds the result.
        if (!((Boolean) SharedServices.DEFAULT.tertiaryStore.get(FlagKeys.ASYNC_QUEUED_CALLS)).booleanValue() || !(this.store instanceof DeferredCallTarget)) {
            return super.createResult();
        }
        return Tags.executor.submit(new QueuedCallCallable(this));
    }

    @Override
    public final void execute() {
        try {
            this.store.invoke(this.key, this.values);
        } finally {
            // Posting happens in finally, so the completion runnable reaches the UI thread even
            // when invoke throws.
            UiThread.handler.post(new TaskCompletionRunnable(2, this));
        }
    }
}
