/*
 * Protobuf-lite style message with two byte-string fields and two int fields. A shared default
 * instance is created and registered in the static block, and dynamicMethod answers the base
 * class's requests.
 */
package app.core;

public final class ProtoMessage2 extends LiteMessageBase implements MessageMarker {
    private static final ProtoMessage2 DEFAULT_INSTANCE;

    private ByteStringLike header;
    private int flags;
    private ByteStringLike payload;
    private int version;

    static {
        ProtoMessage2 defaultInstance = new ProtoMessage2();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessageBase.registerDefaultInstance(ProtoMessage2.class, defaultInstance);
    }

    public ProtoMessage2() {
        this.header = ByteStringLike.EMPTY;
        this.payload = this.header;
    }

    public static ProtoMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, LiteMessageBase nestedProto) {
        // Shifted by one: 1 returns 1, 3 the message info, 4 a new message, 5 a builder and 6 the
        // default instance; every other value, including 2, returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new ProtoMessage2();
            case 4:
                return new ProtoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
