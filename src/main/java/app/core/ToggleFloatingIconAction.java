/*
 * Each time the action fires, it reads the cached setting's current value and writes back its
 * negation, so repeated taps alternate the setting.
 */
package app.core;

/**
 * Notification action that shows or hides the floating icon by flipping its setting.
 */
public final class ToggleFloatingIconAction implements ActionRegistry.ActionCallback {
    public final SettingsCache settings;

    public ToggleFloatingIconAction(SettingsCache settings) {
        this.settings = settings;
    }

    @Override
    public final void onAction() {
        settings.getC2sFsb().setValue(!settings.getC2sFsb().getValue());
    }
}
