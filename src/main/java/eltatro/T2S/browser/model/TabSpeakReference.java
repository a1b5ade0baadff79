/*
 * Bound function reference to Tab.speak, taking two strings and an int. When the tab's speak model
 * already holds a session, the element click goes straight to that session, which is then tracked.
 * Without a session, a ClickElement command that wraps the same three arguments is sent instead.
 */
package eltatro.T2S.browser.model;

import app.core.BrowserLaunchAction;
import app.core.EngineRegistry;
import app.core.Func3;
import app.core.FunctionRef;
import app.core.SpeakSession;
import app.core.UnitValue;

public final class TabSpeakReference extends FunctionRef implements Func3 {
    public TabSpeakReference(Object receiver) {
        super(3, receiver, Tab.class, 
        "speak", 
        "speak(Ljava/lang/String;Ljava/lang/String;I)V",        
        0);
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        String p0 = (String) o;
        String p1 = (String) o1;
        // Accepts any Number for the third argument and narrows it to int.
        int p2 = ((Number) o2).intValue();
        Tab tab = (Tab) receiver;
        SpeakSession data = tab.speakDataModel.dataHolder.getValue();
        if (data == null) {
            tab.speakDataModel.sendCommand(null,
                    "ClickElement",
                    new BrowserLaunchAction(p2, p0, p1)
            );
        } else {
            data.clickElement(p2, p0, p1);
            // Tracking under the "Browser" tag happens only on the direct-session path.
            EngineRegistry.track(data, "Browser");
        }
        return UnitValue.INSTANCE;
    }
}
