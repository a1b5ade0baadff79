/*
 * Protocol buffer lite style message type whose single default instance is created and registered
 * in the static initializer; dynamicMethod answers runtime requests for that instance, new
 * instances, a builder and the message layout.
 */
package app.core;

public final class ProtoMessage9 extends GeneratedMessage implements DynamicMessage
{
    private static final ProtoMessage9 DEFAULT_INSTANCE;
    private int bitField;
    private int status;
    private int level;
    private String name = "";
    private ProtoList items = ProtoLists.EMPTY;
    private ProtoMap entries = ProtoMaps.EMPTY;
    private ByteStringLike extras = ByteStringLike.EMPTY;

    static {
        // The instance exists before registration, so both getDefaultInstance and dynamicMethod
        // can return it after class loading.
        DEFAULT_INSTANCE = new ProtoMessage9();

        GeneratedMessage.registerDefaultInstance(ProtoMessage9.class, ProtoMessage9.DEFAULT_INSTANCE);
    }

    public static ProtoMessage9 getDefaultInstance() {
        return ProtoMessage9.DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(final int n, final GeneratedMessage generatedMessage) {
        Object defaultInstance = null;
        // The switch works on n minus 1: n 1 gives byte 1, n 3 a ProtoMessageInfo built on the
        // default instance, n 4 a new empty message, n 5 a new builder, n 6 the default instance,
        // and any other n null.
        switch ((n + -1))  {
            default:
                break;
            case 5:
                defaultInstance = ProtoMessage9.DEFAULT_INSTANCE;
                break;
            case 4:
                defaultInstance = new ProtoMessageBuilder();
                break;
            case 3:
                defaultInstance = new ProtoMessage9();
                break;
            case 2:
                final Object[] array = {"", "", "", "", "", "", LevelVerifier.class, ""};
                final ProtoMessage9 defaultInstance2 = ProtoMessage9.DEFAULT_INSTANCE;
                defaultInstance = new ProtoMessageInfo(defaultInstance2, "", array);
                break;
            case 0:
                defaultInstance = (byte)1;
                break;
        }
        return defaultInstance;
    }
}
