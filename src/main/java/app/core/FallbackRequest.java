/*
 * Dispatcher seeded with the default ConfigMessage8 instance. The int constructor ignores its
 * argument.
 */
package app.core;

public final class FallbackRequest extends BaseDispatcher {
    public FallbackRequest() {
        super(ConfigMessage8.getDefaultInstance());
    }

    public FallbackRequest(int i) {
        super(ConfigMessage8.getDefaultInstance());
    }
}
