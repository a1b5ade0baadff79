/*
 * Reacts to each new text value by dispatching the speak model's pending callbacks.
 */
package eltatro.T2S.browser.model;

import app.core.CallbackBase;
import app.core.ValueHolder4;

public final class SpeakTextObserver extends CallbackBase {
    public final Tab.SpeakDataModel speakDataModel;

    public SpeakTextObserver(ValueHolder4 valueHolder4, ValueHolder4 valueHolder42, Tab.SpeakDataModel speakDataModel) {
        super(valueHolder42);
        this.speakDataModel = speakDataModel;
    }

    @Override
    public final void accept(Object p0) {
        String text;
        // A value that is not a String makes this cast throw ClassCastException before the
        // dispatch runs.
        text = (String) p0;
        speakDataModel.pendingCallbacks.dispatch();
    }
}
