/*
 * Dispatches on kind: 1 stops the FSBService held in target. Any value other than 0 and 1 treats
 * target as a KeepAliveTimer and re-applies the current TTS profile to the engine. It does so when
 * the engine's stored rate or pitch for that profile no longer matches the global speech settings.
 */
package app.core;

import eltatro.T2S.copy2speak.fsb.FSBService;
import eltatro.T2S.tts.settings.TtsSettingsVMImpl;
import eltatro.T2S.tts.settings.TtsSettingsVMImpl.ProfileWatcher.KeepAliveTimer;

/**
 * Runs one of several actions on {@code target}, selected by {@code kind}.
 */
public final class ActionRunnable implements Runnable {

    /**
     * Selects the branch taken in run, and so decides which type target must have.
     */
    public final int kind;
    public final Object target;

    public ActionRunnable(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        final int n = this.kind;
        if (n == 0) {
            ((PendingTask) this.target).getClass();
            throw null;
        }
        // Every kind other than 0 and 1 lands here, so target must then be a KeepAliveTimer or the
        // cast throws ClassCastException.
        if (n != 1) {
            final KeepAliveTimer timer = (KeepAliveTimer) this.target;
            final TtsSettingsVMImpl settings = timer.settings;
            final TtsEngineSession currentTtsEngine = settings.engine;
            if (currentTtsEngine != null) {
                final TtsProfile current = settings.getCurrentProfile();
                if (current != null) {
                    // Looks up the engine's stored profile for the same engine, voice and
                    // language; a null result skips the re-apply.
                    final TtsProfile actual = currentTtsEngine.lookupProfile(current.engine, current.voice, current.language);
                    // Re-apply the profile when the stored values differ from the current settings
                    if (actual != null
                            && (actual.rate != ((Number) EngineRegistry.settings.speechRate().getValue()).floatValue()
                            || actual.pitch != ((Number) EngineRegistry.settings.speechPitch().getValue()).floatValue())) {
                        currentTtsEngine.applyProfile(current);
                    }
                }
            }
            return;
        }
        ((FSBService) this.target).stopSelf();
    }
}
