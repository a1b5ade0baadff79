/*
 * Base for tasks that do their work in execute and can build a DispatchResult from the handler
 * each task owns.
 */
package app.core;

public abstract class AbstractTask {
    public final DispatchTask5 handler = new DispatchTask5(0, this);

    public abstract void execute();

    public DispatchResult createResult() {
        return Tags.dispatcher.create(this.handler);
    }
}
