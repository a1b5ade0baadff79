/*
 * Observes Resource events and turns each unconsumed one into a redo on UndoRedoEditText. It pops
 * the newest step from redoStack and applies it through applyChange. A consumed resource or an
 * empty redo stack does nothing.
 */
package app.core;

import androidx.lifecycle.LiveData;

import app.UndoRedoEditText;

/**
 * Runs one redo step each time an unhandled event arrives: the counterpart of {@link QueueDrainer}.
 */
public final class RedoObserver extends CallbackBase<Resource> {
    public final UndoRedoEditText model;

    public RedoObserver(final LiveData<? extends Resource> observableState, final UndoRedoEditText model) {
        super(observableState);
        this.model = model;
    }

    @Override
    public final void onChanged(final Resource resource) {
        if (!resource.isConsumed()) {
            resource.markConsumed();
            final UndoRedoEditText model = this.model;
            if (!model.redoStack.isEmpty()) {
                // isRedoing makes the edit of the step go back onto the undo stack.
                model.isRedoing = true;
                final BoundedList<UndoRedoEditText.TextChange> redoStack = model.redoStack;
                final UndoRedoEditText.TextChange step;
                synchronized (redoStack) {
                    step = redoStack.remove(redoStack.size() - 1);
                }
                model.applyChange(step);
                model.isRedoing = false;
                // The stack listener is told only when the redo stack becomes empty or the undo
                // stack holds exactly one entry. These are the two points where redo or undo
                // availability flips.
                if (model.redoStack.isEmpty() || model.undoStack.size() == 1) {
                    model.notifyStackChanged();
                }
            }
        }
    }
}
