/*
 * Message type on ProtoMessageBase with a name, an enabled flag and nested config and metadata
 * messages, tracking field presence as bits of bitField0. The static block builds and registers
 * one default instance, which defaultInstance and getDefaultInstance share. dynamicMethod returns
 * that instance, new instances, a builder or schema info depending on a numeric code.
 */
package app.core;

public final class ConfigMessage7 extends ProtoMessageBase implements ProtoMessageView {
    private static final ConfigMessage7 DEFAULT_INSTANCE;
    private int bitField0;
    private ConfigMessage9 config;
    private boolean enabled;
    private MetadataMessage metadata;
    private String name = "";

    static {
        ConfigMessage7 configMessage7 = new ConfigMessage7();
        DEFAULT_INSTANCE = configMessage7;
        ProtoMessageBase.registerDefaultInstance(ConfigMessage7.class, configMessage7);
    }

    public static ConfigMessage7 defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Also sets bit 8, so hasName reports true even when the name is an empty string.
     */
    public static void setName(ConfigMessage7 message, String name) {
        message.bitField0 |= 8;
        message.name = name;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Codes map as follows: 1 gives byte 1, 3 schema info, 4 a new message, 5 a builder and 6
        // the default instance. Code 2 and any other code give null.
        int index = method - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index != 2) {
            if (index == 3) {
                return new ConfigMessage7();
            }
            if (index == 4) {
                return new MessageBuilder(0);
            }
            if (index != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        Object[] fields = {"", "", "", "", ""};
        ConfigMessage7 defaultMessage = DEFAULT_INSTANCE;
        return new MessageSchemaInfo(defaultMessage, "", fields);
    }

    public final MetadataMessage getMetadata() {
        MetadataMessage current = this.metadata;
        // An unset metadata yields the shared default message rather than null; getConfig does the
        // same for config.
        return current == null ? MetadataMessage.getDefaultInstance() : current;
    }

    public final ConfigMessage9 getConfig() {
        ConfigMessage9 current = this.config;
        return current == null ? ConfigMessage9.getDefaultInstance() : current;
    }

    public static ConfigMessage7 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean hasFlagFour() {
        return (this.bitField0 & 4) != 0;
    }

    public final boolean hasFlagTwo() {
        return (this.bitField0 & 2) != 0;
    }

    public final boolean hasName() {
        return (this.bitField0 & 8) != 0;
    }

    public final boolean hasFlagOne() {
        return (this.bitField0 & 1) != 0;
    }

    public final String getName() {
        return this.name;
    }
}
