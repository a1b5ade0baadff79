/*
 * Event handler that keeps its EventSource only through a WeakReference, so the handler does not
 * keep the source in memory. On each event it triggers the source's handler. It also refreshes the
 * secondary handler when a boolean flag in the shared store is true.
 */
package app.core;

import java.lang.ref.WeakReference;
import java.util.Map;

/** Event handler that holds its target weakly. */
public final class WeakEventListener implements JsEventHandler {
    public final WeakReference owner;

    public WeakEventListener(EventSource f) {
        this.owner = new WeakReference<>(f);
    }

    @Override
    public final void onEvent(Object source, Map map) {
        EventSource fragment = (EventSource) this.owner.get();
        // Once the source has been garbage collected, events are ignored.
        if (fragment == null) {
            return;
        }

        fragment.handler.trigger();
        FlagKey flags = FlagKeys.EVENT_FLAG;

        // The stored flag is read again for every event, so changing it takes effect on the next
        // event.
        if ((Boolean) SharedServices.DEFAULT.tertiaryStore.getValue(flags)) {
            fragment.secondaryHandler.refresh();
        }
    }
}
