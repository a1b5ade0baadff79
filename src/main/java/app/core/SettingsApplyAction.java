/*
 * One-argument function that applies the held ThemeColors value to an ActionScope through
 * ActionKeys and returns Unit.
 */
package app.core;

import kotlin.jvm.internal.Lambda;
import app.core.q52;

public final class SettingsApplyAction extends Lambda implements q52 {

    public final ThemeColors config;

    public SettingsApplyAction(ThemeColors config) {
        super(1);
        this.config = config;
    }

    @Override
    public final Object M(Object action) {
        // The argument must be an ActionScope, or the cast throws.
        ActionScope scope = (ActionScope) action;
        ActionKeys.apply(scope, config.value);

        return UnitValue.INSTANCE;
    }
}
