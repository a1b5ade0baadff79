/*
 * A no-argument Kotlin function that finishes the given ThemeSettingsActivity when invoked and
 * returns the Unit value. ThemeContentFunction passes it to the theme screen as its closing
 * action.
 */
package eltatro.T2S.settings;

import app.core.UnitValue;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishThemeSettingsAction extends Lambda implements Function0 {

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
