/*
 * Base for an action with a ten-second timeout: each instance owns an integer stream starting at 0
 * and a scheduler runnable bound to itself, and starts with both flags false.
 */
package app.core;

public abstract class DelayedAction {
    public final ValueHolder4<Integer> callbacks;
    public final long timeoutMillis = 10000L;
    public final DelayedRunnable scheduler = new DelayedRunnable(1, this);
    public boolean finished = false;
    public boolean started = false;

    public DelayedAction() {
        ValueHolder4<Integer> stream = new ValueHolder4<>(0);
        this.callbacks = stream;
        // The observer is given the same stream twice plus this action, so it can watch the
        // stream's changes for this action.
        stream.observeForever(new SpeakServiceObserver(stream, stream, this));
    }
}
