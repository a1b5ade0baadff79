/*
 * Builds the Compose settings panel for the floating control's colors. It creates the shared
 * floating-theme ThemeManager on first use, stores it in a static field and reuses it afterward.
 */
package eltatro.T2S.floatingcontrol;

import app.core.AdUtils;
import app.core.AppContext;
import common.BaseComposeFragment;
import common.ComposableContent;
import common.ContentArguments;
import app.core.SettingsPanel;
import app.core.ThemeColorEditor;
import common.ThemeColors;
import app.core.ThemeManager;

public final class FloatingControlThemeSettingsFragment extends BaseComposeFragment {

    @Override
    public final ComposableContent createViewModel(ContentArguments arguments) {
        // Only the first call builds the manager, with default colors and the "floating_theme"
        // key; later panels edit that same instance.
        if (AdUtils.sAdHandle == null) {
            AdUtils.sAdHandle = new ThemeManager(AppContext.getApplication(), new ThemeColors(-328966, -11751600, -11751600, null, null, 504), "floating_theme", false);
        }
        return new SettingsPanel(new ThemeColorEditor(AdUtils.sAdHandle));
    }
}
