/*
 * Observer that undoes the last text change once per resource. It marks an unconsumed resource as
 * consumed, pops the newest step from the model's undo stack under its lock and applies it with
 * isUndoing set. It notifies listeners when the undo stack empties or the redo stack holds one
 * entry.
 */
package app.core;

import androidx.lifecycle.LiveData;

import app.UndoRedoEditText;

public final class QueueDrainer extends CallbackBase<Resource> {
    public final UndoRedoEditText model;

    public QueueDrainer(final LiveData<? extends Resource> observableState, final UndoRedoEditText model) {
        super(observableState);
        this.model = model;
    }

    @Override
    public final void onChanged(final Resource resource) {
        // A consumed resource is ignored, so a value delivered again does not undo a second step.
        if (!resource.isConsumed()) {
            resource.markConsumed();
            final UndoRedoEditText model = this.model;
            if (!model.undoStack.isEmpty()) {
                // isUndoing is true only while applyChange runs.
                model.isUndoing = true;
                final BoundedList<UndoRedoEditText.TextChange> undoStack = model.undoStack;
                final UndoRedoEditText.TextChange step;
                synchronized (undoStack) {
                    step = undoStack.remove(undoStack.size() - 1);
                }
                model.applyChange(step);
                model.isUndoing = false;
                if (model.undoStack.isEmpty() || model.redoStack.size() == 1) {
                    model.notifyStackChanged();
                }
            }
        }
    }
}
