/*
 * A single-method factory that produces a TaskHandle from a numeric id and a name.
 */
package app.core;

public interface TaskFactory {
    TaskHandle createTask(int taskId, String taskName);
}
