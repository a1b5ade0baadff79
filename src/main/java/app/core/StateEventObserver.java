/*
 * A one-shot observer for the TTS settings page that shows each string event as a long toast once.
 */
package app.core;

import android.widget.Toast;

import eltatro.T2S.R;

/**
 * Tells that a kept voice's language or voice is not in the engine (the language is the event's
 * content).
 */
public final class StateEventObserver extends CallbackBase<Event<String>> {
    public final TtsSettingsFragment fragment;

    public StateEventObserver(Object source, Object data, TtsSettingsFragment fragment) {
        super(data);
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Event<String> event) {
        // An event that is already handled is ignored, and it is marked before the toast, so a
        // second observer or a redelivery shows nothing.
        if (!event.isHandled()) {
            event.markHandled();
            // Uses requireContext, so it throws if the fragment is no longer attached when the
            // event arrives.
            Toast.makeText(fragment.requireContext(),
                    fragment.getString(R.string.tts_settings_voice_not_available, event.getContent()),
                    Toast.LENGTH_LONG).show();
        }
    }
}
