package app.core;

/**
 * Builder seeded with ConfigMessage's default instance, adding nothing else.
 */
public final class DefaultConfigProvider extends ProtoBuilder {
    public DefaultConfigProvider() {
        super(ConfigMessage.defaultInstance());
    }
}
