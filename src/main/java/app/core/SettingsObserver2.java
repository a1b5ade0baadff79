/*
 * Recreates activities through ThemeManager each time the observed value changes. The value must
 * be a Boolean, or the cast throws ClassCastException.
 */
package app.core;

public final class SettingsObserver2 extends CallbackBase {
    public final ThemeManager settings;

    public SettingsObserver2(ValueHolder4 source, ValueHolder4 target, ThemeManager themeManager) {
        // Only the target holder is passed to the base class.
        super(target);
        this.settings = themeManager;
    }

    @Override
    public final void onChanged(Object obj) {
        ((Boolean) obj).booleanValue();
        ThemeManager themeManager = this.settings;
        ThemeManager.recreateActivities(themeManager);
    }
}
