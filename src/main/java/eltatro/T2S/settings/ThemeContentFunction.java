package eltatro.T2S.settings;

import app.core.ComposeLocals;
import app.core.ComposerState;
import app.core.LambdaBase;
import app.core.LocalKey;
import app.core.ThemeSettingsScreen;
import app.core.TripleArgFunction;
import app.core.UnitValue;

public final class ThemeContentFunction extends LambdaBase implements TripleArgFunction {
    public final ThemeSettingsScreen screen;

    public final ThemeSettingsActivity activity;

    public ThemeContentFunction(ThemeSettingsScreen screen, ThemeSettingsActivity activity) {
        super(3);
        this.screen = screen;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        ComposerState composerState = (ComposerState) composer;
        // Skip when no input changed and the composer allows skipping.
        if ((((Number) changed).intValue() & 0x51) == 16 && composerState.isSkipping()) {
            composerState.skipToGroupEnd();
        } else {
            LocalKey localContext = ComposeLocals.localContext;
            // The screen gets a callback that closes this activity, together with a fixed flags
            // value of 64.
            screen.content(new FinishThemeSettingsAction(activity), composerState, 64);
        }
        return UnitValue.INSTANCE;
    }
}
