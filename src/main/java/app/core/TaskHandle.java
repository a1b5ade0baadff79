/*
 * Handle to a running task that can cancel it, report timed messages and read its status.
 */
package app.core;

public interface TaskHandle {
    void cancel();

    void report(long elapsedTime, Reporting.Level level, String message);

    TaskStatus getState();
}
