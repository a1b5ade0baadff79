/*
 * Forwards event maps in one of two modes, chosen by which constructor ran. Mode 0 passes the
 * map's "name" and "info" entries to a pair callback. Mode 1 reacts only to the event name "_ac"
 * by calling the handlers of a weakly held target.
 */
package app.core;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class AppEventForwarder implements InfoParamsCallback {
    public final Object callbackOrRef;
    public final int mode;

    public AppEventForwarder(PairCallback appEventCallback) {
        mode = 0;
        this.callbackOrRef = appEventCallback;
    }

    public AppEventForwarder(AdEventTarget target) {
        mode = 1;
        // Held weakly so the forwarder does not keep the target alive; once the reference is
        // cleared, onEvent ignores events in this mode.
        this.callbackOrRef = new WeakReference<>(target);
    }

    @Override
    public final void onEvent(Object obj, Map map) {

        if (mode != 0) {
            AdEventTarget target = (AdEventTarget) ((WeakReference) callbackOrRef).get();
            if (target != null) {
                String str = (String) map.get("eventName");
                if ("_ac".equals(str)) {
                    target.primaryHandler.handleEvent();

                    // The secondary handler runs only when the event-forwarding flag in the shared
                    // tertiary store is true; the primary handler runs regardless.
                    if ((Boolean) SharedServices.DEFAULT.tertiaryStore.get(FlagKeys.EVENT_FORWARDING)) {
                        target.secondaryHandler.handleEvent();
                    }
                }
            }
        } else {

            String str = (String) map.get("name");
            // A missing name is logged and the event is dropped, while a missing info entry
            // reaches the callback as null.
            if (str == null) {
                Logger3.e("App event with no name parameter.");
                return;
            }

            ((PairCallback) callbackOrRef).onPair(str, (String) map.get("info"));
        }
    }
}
