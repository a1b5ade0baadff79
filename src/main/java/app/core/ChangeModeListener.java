/*
 * Notification action callback that toggles the C2S mode: any nonzero mode becomes 0 and 0 becomes
 * 1, and the result is written back to the settings holder.
 */
package app.core;

public final class ChangeModeListener implements ActionRegistry.ActionCallback {
    public final SettingsCache settings;

    public ChangeModeListener(SettingsCache settings) {
        this.settings = settings;
    }

    @Override
    public final void onAction() {
        int newMode = settings.getC2sMode().getValue() != 0 ? 0 : 1;
        settings.getC2sMode().setValue(newMode);
    }
}
