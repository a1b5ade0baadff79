/*
 * A lite message with two optional sub-messages, config and extra info, whose single default
 * instance is created and registered with LiteMessage when the class loads. Builders and parsing
 * both start from that default instance, and the framework's per-operation requests go through
 * dynamicMethod. The getters substitute each part's default instance when a field was never set.
 */
package app.core;

public final class ConfigMessage2 extends LiteMessage implements MessageView {
    private static final ConfigMessage2 DEFAULT_INSTANCE;
    private ConfigPart config_;
    private ExtraInfoPart extraInfo_;

    static {
        ConfigMessage2 configMessage2 = new ConfigMessage2();
        DEFAULT_INSTANCE = configMessage2;
        LiteMessage.registerDefault(ConfigMessage2.class, configMessage2);
    }

    /**
     * The static setter writes the field directly, with no null check; passing null makes
     * getConfig fall back to the default part again.
     */
    public static void setConfig(ConfigMessage2 configMessage2, ConfigPart config) {
        configMessage2.config_ = config;
    }

    public static void setExtraInfo(ConfigMessage2 configMessage2, ExtraInfoPart extraInfo) {
        configMessage2.extraInfo_ = extraInfo;
    }

    public static DefaultSpec newBuilder() {
        return (DefaultSpec) DEFAULT_INSTANCE.newBuilderInstance();
    }

    public static ConfigMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Parsing starts from the shared default instance and the given extension table, and casts the
     * result back to this class.
     */
    public static ConfigMessage2 parseFrom(ByteStringLike byteStringLike, ExtensionTable extensionTable) {
        return (ConfigMessage2) LiteMessage.parseMessage(DEFAULT_INSTANCE, byteStringLike, extensionTable);
    }

    @Override
    public final Object dynamicMethod(int i, LiteMessage message) {
        // Operation codes are 1-based: i = 1 maps to case 0 and returns byte 1, i = 4 creates a
        // new empty message, i = 6 returns the shared default, and codes outside 1 to 6 return
        // null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"", ""};
                ConfigMessage2 configMessage2 = DEFAULT_INSTANCE;
                return new ProtoMessageInfo(configMessage2, "", objArr);
            case 3:
                return new ConfigMessage2();
            case 4:
                return new DefaultSpec(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final ConfigPart getConfig() {
        ConfigPart config = this.config_;
        // Returns the shared default part instead of null, so callers can read through an unset
        // field without a null check.
        return config == null ? ConfigPart.getDefaultInstance() : config;
    }

    public final ExtraInfoPart getExtraInfo() {
        ExtraInfoPart extraInfo = this.extraInfo_;
        return extraInfo == null ? ExtraInfoPart.getDefaultInstance() : extraInfo;
    }
}
