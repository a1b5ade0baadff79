/*
 * Holds a message record with an optional header, an int of flags and a byte body. Static setters
 * change a given instance, and parseFrom builds one from bytes through the GeneratedMessage base.
 * The default instance is registered at class load, and dispatch answers the base class's numbered
 * requests the same way as the other generated messages.
 */
package app.core;

public final class ConfigMessage8 extends GeneratedMessage
    implements DynamicMessage {
    private static final ConfigMessage8 DEFAULT_INSTANCE = new ConfigMessage8();
    private ConfigHeader header;
    private int flags;
    private ByteStringLike body = ByteStringLike.EMPTY;

    public static void clearFlags(ConfigMessage8 message) {
        message.flags = 0;
    }

    public static void setHeader(ConfigMessage8 message, ConfigHeader header) {
        message.header = header;
    }

    public static void setBody(ConfigMessage8 message, ArrayByteString body) {
        message.body = body;
    }

    public static ConfigBuilder newBuilder() {
        return (ConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ConfigMessage8 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConfigMessage8 parseFrom(
            ByteStringLike data, ExtensionRegistry registry) {
        // Passes DEFAULT_INSTANCE to the base parser as the type to build, and casts the result
        // back to this class.
        return (ConfigMessage8) GeneratedMessage.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public final int getFlags() {
        return flags;
    }

    public final ByteStringLike getBody() {
        return body;
    }

    public final ConfigHeader getHeader() {
        // An unset header reads as ConfigHeader's default instance rather than the null stored in
        // the field.
        ConfigHeader conf = header;
        if (conf == null) {
            conf = ConfigHeader.getDefaultInstance();
        }
        return conf;
    }

    @Override
    public final Object dispatch(int op, GeneratedMessage params) {
        // Op minus one selects the case. Ops 1, 3, 4, 5 and 6 return a byte 1, the message info, a
        // new message, a new builder and the default instance. Every other op returns null.
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ConfigMessage8();
            case 4:
                return new ConfigBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }

    static {
        // This block sits after the DEFAULT_INSTANCE field, so static initialization has already
        // built the instance it registers.
        GeneratedMessage.registerDefaultInstance(ConfigMessage8.class, DEFAULT_INSTANCE);
    }
}
