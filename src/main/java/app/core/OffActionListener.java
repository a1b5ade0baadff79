/*
 * Stop action for the notification: it sets the enabled setting to false and then calls stopSelf
 * on the C2S service.
 */
package app.core;

import eltatro.T2S.copy2speak.service.C2SService;

public final class OffActionListener implements ActionRegistry.ActionCallback {
    public final SettingsCache settings;
    public final C2SService service;

    public OffActionListener(SettingsCache settings, C2SService service) {
        this.settings = settings;
        this.service = service;
    }

    @Override
    public final void onAction() {
        settings.getCtsEnabled().setValue(Boolean.FALSE);
        service.stopSelf();
    }
}
