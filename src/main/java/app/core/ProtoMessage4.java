/*
 * Protobuf-lite message with a presence bit field, a timestamp and a text field, backed by one
 * shared default instance that the static block registers with the runtime at class load.
 */
package app.core;

public final class ProtoMessage4 extends GeneratedMessageLite implements MessageLiteOrBuilder {
    /**
     * Static initializers run in textual order, so this instance exists before the static block
     * below registers it.
     */
    private static final ProtoMessage4 DEFAULT_INSTANCE = new ProtoMessage4();
    private int bitField;
    private long timestamp;
    private String text = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage4.class, DEFAULT_INSTANCE);
    }

    public static ProtoMessage4 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Protobuf-lite dispatch: the argument selects which operation to perform.
    @Override
    public final Object dynamicMethod(int i) {
        // The argument is shifted down by one before matching: 1 returns the byte 1, 3 the raw
        // message info, 4 a new message, 5 a new factory, 6 the default instance, and any other
        // value, including 2, returns null.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 == 3) {
                    return new ProtoMessage4();
                }
                if (i2 == 4) {
                    return new ProtoFactory(0);
                }
                if (i2 != 5) {
                    return null;
                }
                return DEFAULT_INSTANCE;
            }
            return new ProtoRawInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        return (byte) 1;
    }
}
