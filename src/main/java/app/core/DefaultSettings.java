/*
 * Dispatcher built on DefaultSettingsMessage's default instance; the int constructor ignores its
 * argument.
 */
package app.core;

public final class DefaultSettings extends BaseDispatcher {
    public DefaultSettings() {
        super(DefaultSettingsMessage.getDefaultInstance());
    }

    public DefaultSettings(int i) {
        super(DefaultSettingsMessage.getDefaultInstance());
    }
   
}
