/*
 * Stateless object with two roles: as an observer it adds a spacing provider entry to a property
 * node, and as a map factory it returns the flag registry provider's current value.
 */
package app.core;

public final class ConfigSupplier3 implements MapFactory, Observer2 {
    public static final ConfigSupplier3 INSTANCE = new ConfigSupplier3();
    public static final ConfigSupplier3 SECONDARY = new ConfigSupplier3();

    @Override
    public void apply(Object obj) {
        PropertyNode node = (PropertyNode) obj;
        SpacingSpec spacing = new SpacingSpec(1);
        node.addProvider(new ProviderEntry(2, spacing, 1003));
    }

    @Override
    public Object createDefault() {
        ColorKey colorKey = ColorConstants.DEFAULT;
        return FlagRegistry.INSTANCE.provider().current();
    }
}
