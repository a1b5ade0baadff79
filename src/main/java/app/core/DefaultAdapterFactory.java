/*
 * Dispatcher built on the default AdapterFactoryConfig; the int constructor ignores its argument.
 */
package app.core;

public final class DefaultAdapterFactory extends BaseDispatcher {
    public DefaultAdapterFactory() {
        super(AdapterFactoryConfig.defaultInstance());
    }

    public DefaultAdapterFactory(int unused) {
        super(AdapterFactoryConfig.defaultInstance());
    }
}
