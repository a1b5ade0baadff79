/*
 * Reacts to a one-shot event from a view model by calling requestIfNeeded on the fragment's
 * factoryInstance, once per event however often the event is delivered.
 */
package app.core;

import kotlin.Unit;

/**
 * Asks for the permission to post notifications (the screen's notification banner).
 */
public final class ResetRequestObserver extends CallbackBase<Event<Unit>> {
    public final TtsSettingsFragment fragment;

    public ResetRequestObserver(Object source, Object data, TtsSettingsFragment fragment) {
        super(data);
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Event<Unit> event) {
        if (!event.isHandled()) {
            // Marked before the request, so an event that comes back after a configuration change
            // finds it handled and does nothing.
            event.markHandled();
            fragment.factoryInstance.requestIfNeeded();
        }
    }
}
