package app.core;

public abstract class DelayedAction {
    public final ValueStream<Integer> callbacks;
    public final long timeoutMillis = 10000L;
    public final DelayedRunnable scheduler = new DelayedRunnable(1, this);
    public boolean finished = false;
    public boolean started = false;

    /**
     * The stream starts at 0; the observer is registered in the constructor, so it exists before
     * any subclass code runs.
     */
    public DelayedAction() {
        ValueStream<Integer> stream = new ValueStream<>(0);
        this.callbacks = stream;
        stream.observe(new SpeakServiceObserver(stream, stream, this));
    }
}
