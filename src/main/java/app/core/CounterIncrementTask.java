/*
 * Runnable that adds delta to the counter of the host's callback. That callback must be a
 * CounterHost, or the casts throw ClassCastException.
 */
package app.core;

public final class CounterIncrementTask implements Runnable {

    public final TaskHost target;
    public final int delta;

    public CounterIncrementTask(TaskHost target, int delta, long time) {
        this.target = target;
        this.delta = delta;
    }

    @Override
    public final void run() {
        CounterTarget counterTarget = (CounterTarget) this.target.callback;
        int amount = this.delta;
        ((CounterHost) counterTarget).counter += amount;
    }
}
