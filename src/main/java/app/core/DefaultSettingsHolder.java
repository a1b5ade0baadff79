/*
 * Dispatcher bound to the default SettingsMessage instance; the int constructor ignores its
 * argument.
 */
package app.core;

public final class DefaultSettingsHolder extends BaseDispatcher {

    public DefaultSettingsHolder() {
        super(SettingsMessage.getDefaultInstance());
    }

    public DefaultSettingsHolder(int i) {
        super(SettingsMessage.getDefaultInstance());
    }

}
