/*
 * Dispatcher seeded by constructor choice: the int overload uses the fallback default, the
 * no-argument one the standard default.
 */
package app.core;

public final class DefaultBuilder extends BaseDispatcher {
    public DefaultBuilder(int unused) {
        super(FallbackMessage.defaultInstance());
    }
    public DefaultBuilder() {
        super(DefaultMessage.defaultInstance());
    }
}
