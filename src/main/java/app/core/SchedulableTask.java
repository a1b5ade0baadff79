/*
 * Abstract coroutine job that subclasses run, release and query for a result; finish does nothing
 * by default.
 */
package app.core;

public abstract class SchedulableTask extends CoroutineJob {
    public abstract void release();

    public abstract Object getResult();

    public abstract void run(ResumeHandle<?> handle);

    public abstract FillValue createHandle(CoroutineJob.Node node);

    public void finish() {
    }
}
