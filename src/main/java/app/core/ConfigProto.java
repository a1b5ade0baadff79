/*
 * A generated-style message with a byte-string field and an int field. Its one default instance is
 * registered with GeneratedMessage when the class loads, and dynamicMethod answers framework
 * requests by number.
 */
package app.core;

public final class ConfigProto extends GeneratedMessage implements DynamicMessage {
    private ByteStringLike items = ByteStringLike.EMPTY;
    private int flags;

    public static ConfigProto getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Object dynamicMethod(int method, GeneratedMessage instance) {
        // Codes are one-based: 1 returns byte 1, 3 the schema info, 4 a new instance, 5 a builder
        // and 6 the shared default, while 2 and any other code return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{"", ""};
                return new ProtoMessageInfo(defaultInstance, "", objects);
            case 3:
                return new ConfigProto();
            case 4:
                return new DefaultBuilder(0);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    /**
     * This must be initialized before the static block below registers it, which holds because
     * static initializers run in text order.
     */
    private static final ConfigProto defaultInstance = new ConfigProto();
    static {
        GeneratedMessage.registerDefaultInstance(ConfigProto.class, defaultInstance);
    }
}
