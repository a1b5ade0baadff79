/*
 * Callback that does nothing but call the owner's executeTask each time it runs.
 */
package app.core;

public final class RunnableAdapter implements Callback8
{
    public RunnableAdapter(TaskOwner owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.executeTask();
    }

    public final TaskOwner owner;
}
