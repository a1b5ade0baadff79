/*
 * One step that resubmits its item to the owner's dispatcher at the next index.
 */
package app.core;

public final class PositionRetryTask
    implements TaskRunner.Step
{

    public final TaskOwner ownerTask;
    public final TaskItem item;
    public final int index;
    @Override
    public final Object run() {
        TaskOwner caller = ownerTask;
        TaskItem item1 = item;
        int i = index;
        // Submits the item at index + 1; the step itself yields no result.
        caller.dispatcher.submit(item1, i + 1);
        return null;
    }

    public PositionRetryTask(TaskOwner caller, TaskItem item, int taskCount) {
        ownerTask = caller;
        this.item = item;
        // The constructor's taskCount argument becomes the index used by run.
        index = taskCount;
    }
}
