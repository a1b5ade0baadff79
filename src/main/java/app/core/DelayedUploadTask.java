/*
 * Deferred runnable that checks the manager's state, logs a debug line and then starts an upload
 * through the manager's uploader, in that order.
 */
package app.core;

public final class DelayedUploadTask extends RunnableBase {
    public final MeasurementManager owner;

    public DelayedUploadTask(MeasurementManager manager, ComponentProvider provider) {
        super(provider);
        this.owner = manager;
    }

    @Override
    public final void run() {
        this.owner.verifyState();
        this.owner.context.getLogger().debug.log("Starting upload from DelayedRunnable");
        this.owner.uploader.startUpload();
    }
}
