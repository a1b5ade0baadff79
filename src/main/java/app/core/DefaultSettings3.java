/*
 * Dispatcher preset: the no-argument constructor uses the default SettingsMessage and the int one
 * the alternate default; the int itself is not read.
 */
package app.core;

public final class DefaultSettings3 extends BaseDispatcher {

    public DefaultSettings3(int ignored) {
        super(AlternateSettingsMessage.defaultInstance());
    }

    public DefaultSettings3() {
        super(SettingsMessage.defaultInstance());
    }
}
