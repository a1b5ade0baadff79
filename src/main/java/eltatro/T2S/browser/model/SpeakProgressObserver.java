/*
 * Watches an integer progress value. Once the value reaches 70 or more, it asks the tab's speak
 * model to read the page.
 */
package eltatro.T2S.browser.model;

import app.core.CallbackBase;
import app.core.ValueHolder4;

public final class SpeakProgressObserver extends CallbackBase {
    public final Tab.SpeakDataModel speakDataModel;

    public SpeakProgressObserver(ValueHolder4 valueHolder4, ValueHolder4 valueHolder42, Tab.SpeakDataModel speakDataModel) {
        super(valueHolder42);
        this.speakDataModel = speakDataModel;
    }

    @Override
    public final void accept(Object p0) {
        // The check runs on every update, not only the first crossing, so values of 70, 85 and 100
        // each call speakPage.
        if (((Integer) p0).intValue() >= 70) {
            speakDataModel.speakPage();
        }
    }
}
