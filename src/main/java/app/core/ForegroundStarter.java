/*
 * Builds the service notification and at once makes C2SService a foreground service under
 * notification id 3.
 */
package app.core;

import eltatro.T2S.copy2speak.service.C2SService;

public final class ForegroundStarter extends C2SNotification {
    public ForegroundStarter(SettingsCache ms, C2SService c2SService) {
        super(c2SService, ms);
        c2SService.startForeground(3, buildNotification());
    }
}
