/*
 * Dispatcher seeded with ConfigMessage's default instance; the int constructor ignores its
 * argument and behaves exactly like the no-argument one.
 */
package app.core;

public final class DefaultRequestBuilder extends BaseDispatcher {
    public DefaultRequestBuilder() {
        super(ConfigMessage.getDefaultInstance());
    }

    public DefaultRequestBuilder(int i) {
        super(ConfigMessage.getDefaultInstance());
    }
}
