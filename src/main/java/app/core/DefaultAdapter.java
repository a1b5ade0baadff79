/*
 * Dispatcher built on the default AdapterConfig; the int constructor ignores its argument.
 */
package app.core;

public final class DefaultAdapter extends BaseDispatcher {
    public DefaultAdapter() {
        super(AdapterConfig.defaultInstance());
    }

    public DefaultAdapter(int unused) {
        super(AdapterConfig.defaultInstance());
    }
}
