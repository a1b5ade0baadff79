/*
 * A single-method hook through which a dependency graph fills in a SpeakService instance.
 */
package app.core;

import eltatro.T2S.tts.service.SpeakService;

/**
 * Injects the speak service; the service component implements it.
 */
public interface SpeakServiceInjector {
    void injectSpeakService(SpeakService speakService);
}
