/*
 * Turns a one-shot file-id event from the view model into a call to AppActivity.openFileById.
 */
package app.core;

import eltatro.T2S.AppActivity;

/**
 * Opens on the main screen the file whose id its view model sent (AppActivityVM.fileIdEvent).
 */
public final class OpenFileIdObserver extends CallbackBase {
    public final AppActivity activity;

    public OpenFileIdObserver(ObservableState source, ObservableState state, AppActivity activity) {
        super(state);
        this.activity = activity;
    }

    /**
     * Each event is acted on once.
     */
    @Override
    public void onChanged(Object eventValue) {
        Resource resource = (Resource) eventValue;
        if (!resource.isConsumed()) {
            Object content = resource.getValue();
            // The event is marked consumed before the file opens, so a redelivered event, for
            // instance to an observer attached again, is skipped. Its content must be a Long.
            resource.markConsumed();
            this.activity.openFileById(((Long) content).longValue());
        }
    }
}
