/*
 * A one-shot observer on the TTS settings page that opens another activity of this package by its
 * class name.
 */
package app.core;

import android.content.Intent;

import kotlin.Unit;

/**
 * Opens the text-processing rules page. The page is named by its class name: it opens when
 * the manifest has it, else the tap does nothing.
 */
public final class StopRequestObserver extends CallbackBase<Event<Unit>> {
    public final TtsSettingsFragment fragment;

    public StopRequestObserver(Object source, Object data, TtsSettingsFragment fragment) {
        super(data);
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Event<Unit> event) {
        // Handled events are skipped, and the event is marked before the launch, so a redelivered
        // event never starts a second activity.
        if (!event.isHandled()) {
            event.markHandled();
            Intent intent = new Intent().setClassName(fragment.requireContext(), "eltatro.T2S.tts.settings.textprocess.TextProcessSettingsActivity");
            // resolveActivity returns null when no installed activity matches, so startActivity is
            // never called with an intent that has no target.
            if (intent.resolveActivity(fragment.requireContext().getPackageManager()) != null) {
                fragment.startActivity(intent);
            }
        }
    }
}
