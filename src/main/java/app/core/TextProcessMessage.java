/*
 * Lite protobuf-style message with a mode, a text defaulting to empty, an options message and a
 * presence bit field; a single registered default instance is shared, and the runtime reaches
 * schema, instances and builders through dynamicMethod.
 */
package app.core;

public final class TextProcessMessage extends LiteMessage implements MessageContract
{
    private static final TextProcessMessage DEFAULT_INSTANCE = new TextProcessMessage();
    private int bitField;
    private int mode;
    private String text = "";
    private IntPairMessage options;

    static {
        // This runs after DEFAULT_INSTANCE is assigned, because static initializers run in textual
        // order, so the instance registered here is never null.
        LiteMessage.registerDefaultInstance(TextProcessMessage.class, DEFAULT_INSTANCE);
    }

    public static TextProcessMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, LiteMessage arg) {
        // The argument is shifted down by one, so method 4 becomes index 3 and returns a new empty
        // message; index 1, and every index past 5, returns null.
        int index = method - 1;
        Object obj;
        TextProcessMessage message;
        switch (index) {
            case 0:
                // Index 0 answers with byte 1 for every instance.
                obj = (byte) 1;
                return obj;
            case 2:
                // The schema pairs the shared default instance with its field-info string and
                // objects, including a value verifier.
                obj = new ProtoMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[] {
                                "",
                                "",
                                "",
                                ValueVerifier.INSTANCE,
                                ""
                        }
                );
                return obj;
            case 3:
                message = new TextProcessMessage();
                return message;
            case 4:
                TextProcessMessageBuilder builder = new TextProcessMessageBuilder();
                return builder;
            case 5:
                message = DEFAULT_INSTANCE;
                return message;
            default:
                return null;
        }
    }
}
