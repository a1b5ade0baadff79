/*
 * Defines a message with a flags int, a nested message and two strings. The message is reached
 * through one shared default instance, which the static block registers with MessageBase, and the
 * base class asks dispatch for each part by number.
 */
package app.core;

public final class ConfigMessage extends MessageBase implements MessageLike {
    private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();
    private int flags_;
    private NestedMessage nested_;
    private String name_ = "";
    private String value_ = "";

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // 0: memoized init state, 2: field layout, 3: new instance, 4: builder, 5: default instance.
    @Override
    public final Object dispatch(int i) {
        // Subtracting one shifts every case, so dispatch(1) lands in case 0 and returns the byte
        // 1, and dispatch(4) lands in case 3 and builds a new instance.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = new Object[]{"", "", "", ""};
                return new MessageLayout(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ConfigMessage();
            case 4:
                return new ConfigMessageBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        // Runs after DEFAULT_INSTANCE is assigned, because static initializers run in text order,
        // so the registered instance is never null.
        MessageBase.registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
    }
}
