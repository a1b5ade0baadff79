/*
 * A three-argument Compose content lambda taking a scope, a Composer and change flags. It either
 * skips its group or draws the theme screen's content with a FinishThemeSettingsAction as the
 * close callback.
 */
package eltatro.T2S.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.core.ThemeSettingsScreen;
import app.core.UnitValue;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ThemeContentFunction extends Lambda implements Function3 {
    public final ThemeSettingsScreen screen;

    public final ThemeSettingsActivity activity;

    public ThemeContentFunction(ThemeSettingsScreen screen, ThemeSettingsActivity activity) {
        super(3);
        this.screen = screen;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        Composer composerState = (Composer) composer;
        // Skip when no input changed and the composer allows skipping.
        if ((((Number) changed).intValue() & 0x51) == 16 && composerState.getSkipping()) {
            composerState.skipToGroupEnd();
        } else {
            ProvidableCompositionLocal localContext = AndroidCompositionLocals_androidKt.getLocalContext();
            // A fresh FinishThemeSettingsAction is created on each composition, each one finishing
            // the same activity.
            screen.content(new FinishThemeSettingsAction(activity), composerState, 64);
        }
        return UnitValue.INSTANCE;
    }
}
