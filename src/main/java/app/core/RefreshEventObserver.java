/*
 * Observes one-shot Unit events. An unhandled event is marked handled, and an explicit intent is
 * built from the fragment's context and a fixed class name.
 */
package app.core;

import android.content.Intent;

import kotlin.Unit;

/**
 * Opens the further TTS options (the more-options page). The page is named by its class name: it opens when
 * the manifest has it, else the tap does nothing.
 */
public final class RefreshEventObserver extends CallbackBase<Event<Unit>> {
    public final TtsSettingsFragment fragment;

    public RefreshEventObserver(Object source, Object data, TtsSettingsFragment fragment) {
        super(data);
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Event<Unit> event) {
        if (!event.isHandled()) {
            event.markHandled();
            Intent intent = new Intent().setClassName(fragment.requireContext(), "eltatro.T2S.tts.settings.MoreOptionsActivity");
            // resolveActivity is null when no activity with that name is declared, which avoids
            // the ActivityNotFoundException that startActivity would throw.
            if (intent.resolveActivity(fragment.requireContext().getPackageManager()) != null) {
                fragment.startActivity(intent);
            }
        }
    }
}
