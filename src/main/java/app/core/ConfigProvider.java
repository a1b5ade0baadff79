/*
 * Supplies a configuration object by asking the registry's flag supplier for its current source
 * and returning that source's resolved value.
 */
package app.core;

public final class ConfigProvider implements MapFactory {
    public static final ConfigProvider INSTANCE = new ConfigProvider();

    @Override
    public final Object createConfig() {
        FlagValue defaultValue = FlagDefaults.DEFAULT;
        // The supplier result must be a FlagSource, otherwise the cast throws; a new value is
        // resolved on every call.
        return ((FlagSource) FlagRegistry.INSTANCE.flagSupplier.get()).resolve();
    }
}
