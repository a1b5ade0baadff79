package app.core;

/**
 * Dispatcher seeded with SettingsMessage's default instance; the int constructor ignores its
 * argument.
 */
public final class DefaultSettingsProvider extends BaseDispatcher {
    public DefaultSettingsProvider() {
        super(SettingsMessage.defaultInstance());
    }

    public DefaultSettingsProvider(int i) {
        super(SettingsMessage.defaultInstance());
    }
}
