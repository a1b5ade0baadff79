/*
 * Builds its own settings cache and a notification controller over that cache and the service;
 * release closes the cache and then destroys the controller.
 */
package app.core;

import eltatro.T2S.copy2speak.service.C2SService;

/**
 * Copy-to-speak from Android 10, where a background app cannot read the clipboard: the service
 * keeps its notification, whose tap opens the clipboard reader.
 */
public final class ModernSpeakEngine extends SpeakEngine {
    public final SettingsCache cache;
    public final SpeakNotificationController monitor;

    public ModernSpeakEngine(C2SService c2SService) {
        super(c2SService);
        this.cache = new SettingsCache();
        this.monitor = new SpeakNotificationController(this.cache, c2SService);
    }

    @Override
    public final void release() {
        this.cache.close();
        this.monitor.onDestroy();
    }
}
