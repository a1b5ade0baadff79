/*
 * Configuration listener that keeps the theme manager's changeFlag equal to whether the new
 * configuration is in night mode. Low-memory callbacks do nothing.
 */
package app.core;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

public final class DarkModeCallbacks implements ComponentCallbacks {
    public final ThemeManager host;

    public DarkModeCallbacks(ThemeManager themeManager) {
        this.host = themeManager;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        // night-mode bits of uiMode; 32 means night mode is on
        this.host.changeFlag.set((configuration.uiMode & 0x30) == 32);
    }

    @Override
    public final void onLowMemory() {
    }
}
