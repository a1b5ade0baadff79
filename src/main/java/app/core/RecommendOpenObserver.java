/*
 * Observes one-shot events from the TTS settings view model. An unhandled event is marked handled,
 * and its item becomes an explicit intent to GetTTSEngineActivity. The intent carries the engine's
 * name, its package and a fixed recommendation message.
 */
package app.core;

import android.content.Intent;

import eltatro.T2S.R;
import eltatro.T2S.tts.getttsengine.GetTTSEngineActivity;
import eltatro.T2S.tts.settings.TtsSettingsVMImpl;

/**
 * Opens the install page of the recommended engine that was chosen in the engine list (an
 * engine that is not installed).
 */
public final class RecommendOpenObserver extends CallbackBase<Event<Object>> {
    public final TtsSettingsFragment fragment;

    public RecommendOpenObserver(Object source, Object data, TtsSettingsFragment fragment) {
        super(data);
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Event<Object> event) {
        // Marking the event before starting the activity means a redelivered event does not open
        // the page twice.
        if (!event.isHandled()) {
            event.markHandled();
            // Content of any other type makes this cast throw ClassCastException.
            TtsSettingsVMImpl.EngineItem.RecommendedEngineItem item = (TtsSettingsVMImpl.EngineItem.RecommendedEngineItem) event.getContent();
            fragment.startActivity(new Intent(fragment.requireContext(), GetTTSEngineActivity.class)
                    .putExtra("name", item.getTitle())
                    .putExtra("pkg", item.getPackageName())
                    .putExtra("msg", fragment.getString(R.string.tts_recommend_google_tts)));
        }
    }
}
