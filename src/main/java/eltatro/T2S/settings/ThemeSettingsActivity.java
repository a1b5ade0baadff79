package eltatro.T2S.settings;

import android.os.Bundle;

import app.core.BaseActivity;
import app.core.ComposableContent;
import app.core.ComposeContent;
import app.core.SharedHelpers;
import app.core.ThemeColorScheme;
import app.core.ThemeManager;
import app.core.ThemeSettingsScreen;
import app.core.ThemedContent;

public final class ThemeSettingsActivity extends BaseActivity {
    public final ThemeManager.ThemeConfig screenConfig = new ThemeManager.ThemeConfig(1, null, 14);

    @Override
    public final ThemeManager.ThemeConfig getThemeConfig() {
        return screenConfig;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ThemeSettingsScreen screen = new ThemeSettingsScreen(getSettingsStore());
        // The numeric keys identify each composable lambda and should stay stable, so the
        // composition remains consistent across recompositions.
        ComposableContent content =
                SharedHelpers.composableLambda(-2025156112, new ThemeContentFunction(screen, this), true);
        ThemeColorScheme colors = this.themeColors;
        // The theme wrapper encloses the screen content, so the screen is drawn with this
        // activity's colours.
        ComposeContent.setContent(this,
                SharedHelpers.composableLambda(-1910008217, new ThemedContent(colors, content), true));
    }
}
