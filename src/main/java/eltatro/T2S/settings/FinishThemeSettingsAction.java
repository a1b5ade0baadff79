package eltatro.T2S.settings;

import app.core.LambdaBase;
import app.core.NoArgFunction;
import app.core.UnitValue;

/**
 * A no-argument callback that closes the theme settings activity and returns the unit value.
 */
public final class FinishThemeSettingsAction extends LambdaBase implements NoArgFunction {

    public final ThemeSettingsActivity activity;

    public FinishThemeSettingsAction(ThemeSettingsActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.finish();
        return UnitValue.INSTANCE;
    }
}
