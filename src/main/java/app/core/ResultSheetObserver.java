/*
 * Shows a ResultSheet in the text editor's child fragment manager for each event not yet handled,
 * handing it the event's ResultSheetData. The event is marked handled before the sheet is shown,
 * so a redelivered event does not open a second sheet.
 */
package app.core;

import androidx.fragment.app.FragmentManager;

public final class ResultSheetObserver extends CallbackBase {
    public final TextEditFragment fragment;

    public ResultSheetObserver(ObservableState liveData, ObservableState source, TextEditFragment fragment) {
        super(source);
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        Resource event = (Resource) o;
        if (!event.isHandled()) {
            Object content = event.getContent();
            event.setHandled();
            ResultSheetData zo = (ResultSheetData) content;
            FragmentManager manager = this.fragment.getChildFragmentManager();
            ResultSheet sheet = new ResultSheet();
            sheet.data = zo;
            sheet.show(manager);
        }
    }
}
