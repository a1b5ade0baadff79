/*
 * Protocol-buffer-lite style message whose generated behavior is reached through dynamicMethod.
 * That method reports and stores a memoized initialization byte, and supplies the message-info
 * descriptor, new instances, a builder and the shared default instance.
 */
package app.core;

public final class ConfigMessage10 extends LiteMessage implements MessageContract {
    private static final ConfigMessage10 DEFAULT_INSTANCE;
    private int bitField;
    private int count;
    private ProtoMessage2 name;
    private ProtoList items;
    private ByteStringLike primaryConfig;
    private ByteStringLike secondaryConfig;
    private ByteStringLike fallbackConfig;

    private byte memoizedInitialized;

    static {
        // Registers the default instance
        ConfigMessage10 defaultInstance = new ConfigMessage10();
        DEFAULT_INSTANCE = defaultInstance;
        // Registration happens once, in the static initializer, so getDefaultInstance and
        // dynamicMethod case 5 return the same object.
        LiteMessage.registerDefaultInstance(ConfigMessage10.class, defaultInstance);
    }

    public ConfigMessage10() {
        // The starting value 2 is distinct from the 0 and 1 that the default branch of
        // dynamicMethod stores.
        this.memoizedInitialized = 2;
        this.items = ProtoHelper.EMPTY_LIST;
        this.primaryConfig = ByteStringLike.EMPTY;
        // The chained assignment makes all three byte fields start as the same EMPTY instance.
        this.secondaryConfig = this.primaryConfig;
        this.fallbackConfig = this.secondaryConfig;
    }

    @Override
    public final Object dynamicMethod(int i, LiteMessage message) {
        // The index is shifted down by one, so method 1 maps to case 0; method 2 and any method
        // above 6 fall to the default branch.
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedInitialized);
            case 2:
                Object[] objects = {"", "", "", ProtoConfig2.class, "", "", "", ""};
                ConfigMessage10 defaultInstance = DEFAULT_INSTANCE;
                return new ProtoMessageInfo(defaultInstance, "", objects);
            case 3:
                return new ConfigMessage10();
            case 4:
                return new ProtoBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // The default branch records 1 when a message argument is given and 0 when it is
                // null, then returns null.
                byte b = message == null ? (byte) 0 : (byte) 1;
                this.memoizedInitialized = b;
                return null;
        }
    }

    public static ConfigMessage10 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
