/*
 * Dispatcher seeded with the default Settings4Message instance. The int constructor ignores its
 * argument.
 */
package app.core;

public final class DefaultSettings4 extends BaseDispatcher {
    public DefaultSettings4() {
        super(Settings4Message.getDefaultInstance());
    }

    public DefaultSettings4(int i) {
        super(Settings4Message.getDefaultInstance());
    }
}
