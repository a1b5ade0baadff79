/*
 * Kotlin one-argument lambda that writes the switch value to the view model and returns Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Writes the toggled auto-sleep switch back to the view model.
 */
public final class ScreenOverlayToggle extends Lambda implements Function1 {
    public final AutoSleepSettingsScreen host;

    public ScreenOverlayToggle(AutoSleepSettingsScreen autoSleepSettingsScreen) {
        super(1);
        this.host = autoSleepSettingsScreen;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null Boolean; a null fails when it is unboxed, before the
        // view model changes.
        Boolean bool = (Boolean) obj;
        this.host.viewModel.getAutoSleepEnabled().setValue(bool.booleanValue());
        return Unit.INSTANCE;
    }
}
