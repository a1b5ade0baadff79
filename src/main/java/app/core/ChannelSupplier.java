/*
 * Ad signal source at revision 45 that gets its signal by submitting a ChannelCallable of kind 2
 * to the wrapped executor service.
 */
package app.core;

public final class ChannelSupplier implements AdSignalSource {
    public final TaskExecutorService source;

    public ChannelSupplier(Key key) {
        this.source = key;
    }

    @Override
    public final AdRequest get() {
        return this.source.submitTask(new ChannelCallable(this, 2));
    }

    @Override
    public final int getRevision() {
        return 45;
    }
}
