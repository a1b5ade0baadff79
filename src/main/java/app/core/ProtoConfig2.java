/*
 * Protocol-buffer style message with two byte-string fields and one has-bit for each. It shares a
 * single registered default instance, and newBuilder builds from it. dynamicMethod answers the
 * runtime's numbered requests, returning the memoized initialization byte, message info, a new
 * message, a new builder or the default instance.
 */
package app.core;

public final class ProtoConfig2 extends GeneratedMessage implements DynamicMessage {
    private int bitField0;
    private static final ProtoConfig2 DEFAULT_INSTANCE = new ProtoConfig2();
    private ByteStringLike primaryValue = ByteStringLike.EMPTY;
    private ByteStringLike secondaryValue = ByteStringLike.EMPTY;
    private byte memoizedIsInitialized = 2;

    public static ProtoConfig2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Sets bit 1 of bitField0 so the primary field counts as present; setSecondaryValue uses bit 2
     * in the same way.
     */
    public static void setPrimaryValue(ProtoConfig2 message, Parser value) {
        message.bitField0 |= 1;
        message.primaryValue = value;
    }

    public static void setSecondaryValue(ProtoConfig2 message, Parser value) {
        message.bitField0 |= 2;
        message.secondaryValue = value;
    }
  public static ProtoConfigBuilder newBuilder() {
        return (ProtoConfigBuilder) DEFAULT_INSTANCE.createBuilder();
  }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage generatedMessageBase) {
        // Switches on i - 1. An i of 1 gives the memoized byte, 3 gives message info, 4 a new
        // message, 5 a new builder and 6 the default instance. Any other i, including 2, records
        // whether the argument was null and returns null.
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                Object[] objArr = {"", "", ""};
                ProtoConfig2 defaultInstance = DEFAULT_INSTANCE;
                return new ProtoMessageInfo(defaultInstance, "", objArr);
            case 3:
                return new ProtoConfig2();
            case 4:
                return new ProtoConfigBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                this.memoizedIsInitialized = generatedMessageBase == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    static {
        // Runs after DEFAULT_INSTANCE has been created, because that field's initializer comes
        // before this block.
        GeneratedMessage.registerDefaultInstance(ProtoConfig2.class, DEFAULT_INSTANCE);
    }
}
