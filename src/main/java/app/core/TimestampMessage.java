/*
 * Generated message type holding a timestamp, a label and byte children. Its generic operations go
 * through dispatchMethod, and a single default instance is created and registered in the static
 * initializer.
 */
package app.core;

public final class TimestampMessage extends GeneratedMessage implements DynamicMessage {
    private long timestamp_;
    private int bitField0_;
    private String label = "";
    private ByteStringLike children = ByteStringLike.EMPTY;
    private static final TimestampMessage DEFAULT_INSTANCE;

    @Override
    public final Object dispatchMethod(int methodToInvoke, GeneratedMessage generatedMessage) {
        // Codes are shifted down by one: 1 returns byte 1, 2 returns null, 3 returns message info
        // built from the default instance, 4 a new message, 5 a new TimestampBuilder and 6 the
        // default instance. Any other code returns null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"", "", "", ""};
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new TimestampMessage();
            case 4:
                return new TimestampBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final long getTimestamp() {
        // Returns the stored value whether or not it was set; hasTimestamp reads bit 0 of
        // bitField0_ to tell the cases apart, and a fresh instance holds 0.
        return this.timestamp_;
    }

    public final boolean hasTimestamp() {
        return (this.bitField0_ & 1) != 0;
    }

    static {
        // DEFAULT_INSTANCE is assigned before registration; getDefault and getDefaultInstance both
        // return this same object.
        TimestampMessage instance = new TimestampMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage.registerDefaultInstance(TimestampMessage.class, instance);
    }

    public static TimestampMessage getDefault() {
        return DEFAULT_INSTANCE;
    }

    public static TimestampMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
