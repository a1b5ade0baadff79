/*
 * Dispatcher seeded with a default message: SettingsMessage without arguments, ConfigMessage with
 * an ignored int.
 */
package app.core;

public final class DefaultRequest extends BaseDispatcher
{
    public DefaultRequest() {
        super(SettingsMessage.getDefaultInstance());
    }

    public DefaultRequest(final int i) {
        super(ConfigMessage.getDefaultInstance());
    }
}
