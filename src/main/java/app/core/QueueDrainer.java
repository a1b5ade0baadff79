package app.core;

/**
 * Runs one undo step each time an unhandled event arrives, and marks the event handled so it runs
 * only once.
 */
public final class QueueDrainer extends CallbackBase {
    public final EditHistory model;

    public QueueDrainer(final ObservableState owner, final ObservableState observableState, final EditHistory model) {
        super(observableState);
        this.model = model;
    }

    @Override
    public final void onChanged(final Object o) {
        final Resource resource = (Resource)o;
        if (!resource.isHandled()) {
            final Object content = resource.peek();
            resource.markHandled();
            final UnitValue unitValue = (UnitValue)content;
            final EditHistory model = this.model;
            if (!model.undoStack.isEmpty()) {
                // isUndoing is raised while reverting, marking that the edits made by revert come
                // from an undo.
                model.isUndoing = true;
                final StateList<EditHistory.Step> undoStack = model.undoStack;
                final Object step;
                synchronized (undoStack) {
                    step = undoStack.remove(undoStack.size() - 1);
                }
                model.revert((EditHistory.Step) step);
                model.isUndoing = false;
                // Listeners are notified only when undo availability may change: the undo stack is
                // empty, or redo just gained its first step.
                if (model.undoStack.isEmpty() || model.redoStack.size() == 1) {
                    model.notifyChanged();
                }
            }
        }
    }
}
