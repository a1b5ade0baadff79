/*
 * Singleton MapFactory whose create builds a new value from the platform flags held by
 * FlagRegistry on each call.
 */
package app.core;

public final class ConfigValueSupplier implements MapFactory {
    public static final ConfigValueSupplier instance = new ConfigValueSupplier();

    @Override
    public final Object create() {
        final FlagSpec spec = ColorConstants.spec;
        return FlagRegistry.instance.getPlatformFlags().build();
    }
}
