/*
 * Dispatcher seeded with the default config message instance. Both constructors behave the same,
 * and the int argument is ignored.
 */
package app.core;

public final class DefaultConfigHolder2 extends BaseDispatcher {
    public DefaultConfigHolder2() {
        super(ConfigMessage.getDefaultInstance());
    }

    public DefaultConfigHolder2(int i) {
        super(ConfigMessage.getDefaultInstance());
    }
}
