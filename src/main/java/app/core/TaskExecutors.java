/*
 * Holds two shared executor instances, created once when the class loads.
 */
package app.core;

public final class TaskExecutors {
    public static final PrimaryExecutor primary = new PrimaryExecutor();
    public static final Executor2 secondary = new Executor2();
}
