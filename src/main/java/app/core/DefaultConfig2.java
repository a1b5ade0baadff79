/*
 * Dispatcher seeded with the ConfigMessage default instance; both constructors build the same
 * state.
 */
package app.core;

public final class DefaultConfig2 extends BaseDispatcher {
    public DefaultConfig2() {
        super(ConfigMessage.defaultInstance());
    }

    public DefaultConfig2(int unused) {
        super(ConfigMessage.defaultInstance());
    }
}
