package eltatro.T2S.settings;

import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.core.BaseActivity;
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
        ComposableLambda content =
                ComposableLambdaKt.composableLambdaInstance(-2025156112, true, new ThemeContentFunction(screen, this));
        ThemeColorScheme colors = this.themeColors;
        // The theme wrapper encloses the screen content, so the screen is drawn with this
        // activity's colours.
        ComponentActivityKt.setContent(this, null,
                ComposableLambdaKt.composableLambdaInstance(-1910008217, true, new ThemedContent(colors, content)));
    }
}
