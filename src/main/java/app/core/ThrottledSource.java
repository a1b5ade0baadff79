/*
 * Signal source whose fetch submits the shared DefaultSignalTask to its executor service and
 * returns the result, reporting the fixed type 20.
 */
package app.core;

public final class ThrottledSource implements SignalSource {
    public final TaskExecutorService source;

    public ThrottledSource(final Dispatcher source) {
        this.source = source;
    }

    @Override
    public final AdRequest fetch() {
        return this.source.submitTask(DefaultSignalTask.INSTANCE);
    }

    @Override
    public final int getType() {
        return 20;
    }
}
