/*
 * Holds a default state object and declares two interfaces: a cancellable task, and a factory that
 * creates timer tasks from a delay and a priority.
 */
package app.core;

public final class TimerHolder {
    public final StateData state = AppUtils4.createDefaultStateHolder(null);

    public interface CancellableTask {
        void cancel();
    }

    public interface TimerFactory {
        TimerTasks.Task create(long delay, int priority);
    }
}
