/*
 * Dispatcher subclass whose two constructors both hand ConfigDefaults.getDefault() to
 * BaseDispatcher.
 */
package app.core;

public final class DefaultConfig extends BaseDispatcher {

    public DefaultConfig() { super(ConfigDefaults.getDefault()); }

    public DefaultConfig(final int defaultFlags) { super(ConfigDefaults.getDefault()); }
}
