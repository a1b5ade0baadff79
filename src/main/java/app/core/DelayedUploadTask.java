package app.core;

public final class DelayedUploadTask extends RunnableBase {
    public final MeasurementManager owner;

    public DelayedUploadTask(MeasurementManager manager, ComponentProvider provider) {
        this.owner = manager;
        super(provider);
    }

    @Override
    public final void run() {
        this.owner.verifyState();
        this.owner.context.getLogger().debug.log("Starting upload from DelayedRunnable");
        this.owner.uploader.startUpload();
    }
}
