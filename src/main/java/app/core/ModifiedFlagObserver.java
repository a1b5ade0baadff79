/*
 * Clears the modified flag of the editor's TextFileModel on each unhandled event. The flag is
 * written only when it is unset or currently true, so a value that is already false stays as it is
 * and observers of modifiedState get no repeated update.
 */
package app.core;

import eltatro.T2S.file.text.TextFileModel;

public final class ModifiedFlagObserver extends CallbackBase {
    public final TextEditFragment fragment;

    public ModifiedFlagObserver(ObservableState liveData, ObservableState source, TextEditFragment fragment) {
        super(source);
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        Resource event = (Resource) o;
        if (!event.isHandled()) {
            event.getContent();
            event.setHandled();
            TextFileModel model = this.fragment.getVm().textFileModel;
            ValueBox<Boolean> is_modified = model.modifiedState.getValue();
            if (!(is_modified != null && !is_modified.get().booleanValue())) {
                FloatHolder qi = model.modifiedState;
                Boolean value = Boolean.FALSE;
                qi.setValue(new FilledValueBox<>(value));
            }
        }
    }
}
