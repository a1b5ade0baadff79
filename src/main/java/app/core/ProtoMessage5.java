/*
 * Lite protobuf message class that registers a shared default instance when the class loads. The
 * runtime asks dynamicMethod for each service by a numeric action code.
 */
package app.core;

public final class ProtoMessage5 extends LiteProtoMessage implements LiteMessageAccessor {
    private static final ProtoMessage5 DEFAULT_INSTANCE;
    private int intFieldOne_;
    private int intFieldTwo_;
    private IntPairMessage firstField_;
    private IntPairMessage secondField_;
    private IntPairMessage thirdField_;
    private int intFieldThree_;
    private ProtoList unknownFields = ProtoArrayList.EMPTY;

    static {
        ProtoMessage5 defaultInstance = new ProtoMessage5();
        DEFAULT_INSTANCE = defaultInstance;
        LiteProtoMessage.registerDefaultInstance(ProtoMessage5.class, defaultInstance);
    }

    public static ProtoMessage5 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int action, LiteProtoMessage other) {
        // Codes are shifted down by one: action 1 returns byte 1, 3 returns the schema info, 4 a
        // new empty message, 5 a builder and 6 the shared default. Action 2 and unknown codes
        // return null.
        switch (action - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The schema info is built on DEFAULT_INSTANCE, with an object array that
                // references IntPairMessage.class for the nested message fields.
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", IntPairMessage.class, ""});
            case 3:
                return new ProtoMessage5();
            case 4:
                return new ProtoMessage5Builder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
