/*
 * A message type holding one name string, which starts empty, with a shared default instance
 * registered through lua.p when the class loads. parseFrom builds instances by passing that
 * default instance to lua.m.
 */
package app.core;

public final class ConfigName extends lua implements sva {
    private static final ConfigName DEFAULT_INSTANCE;
    
    private String name_ = "";

    static {
        ConfigName configName = new ConfigName();
        DEFAULT_INSTANCE = configName;
        lua.p(ConfigName.class, configName);
    }

    public static ConfigName getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConfigName newBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static ConfigName parseFrom(hta byteStringLike, wta extensionRegistry) {
        return (ConfigName) lua.m(DEFAULT_INSTANCE, byteStringLike, extensionRegistry);
    }

    public final String getName() {
        return this.name_;
    }

    @Override
    public final Object t(int i, lua generatedMessage) {
        // Switches on i minus 1, so i values 1, 3, 4, 5 and 6 give the byte 1, a bwa, a new empty
        // instance, a gs7 and the default instance; any other i gives null.
        return switch (i - 1) {
            case 0 -> (byte) 1;
            case 2 -> new bwa(DEFAULT_INSTANCE, "", new Object[]{""});
            case 3 -> new ConfigName();
            case 4 -> new gs7(0);
            case 5 -> DEFAULT_INSTANCE;
            default -> null;
        };
    }
}
