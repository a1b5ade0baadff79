/*
 * Message type holding a version, key info and params, with one shared default instance registered
 * when the class loads. Static setters write fields directly. Getters substitute default instances
 * for unset key info or params. handle maps numeric method codes to the builder, fresh instance,
 * schema info or default instance.
 */
package app.core;

public final class KeysetEnvelope extends ProtoMessage implements ProtoReadable {
    private static final KeysetEnvelope DEFAULT_INSTANCE = new KeysetEnvelope();
    private int version_;
    private KeyInfo keyInfo_;
    private Params params_;

    static {
        // Registers the shared default instance with ProtoMessage when the class is first
        // initialized. newBuilder, parseFrom and handle all start from this same object.
        ProtoMessage.register(KeysetEnvelope.class, DEFAULT_INSTANCE);
    }

    public static void setVersion(KeysetEnvelope envelope, int version) {
        envelope.version_ = version;
    }

    public static void setKeyInfo(KeysetEnvelope envelope, KeyInfo keyInfo) {
        envelope.keyInfo_ = keyInfo;
    }

    public static void setParams(KeysetEnvelope envelope, Params params) {
        // Throws NullPointerException for a null params before anything is stored; setKeyInfo and
        // setVersion store any value without a check.
        params.getClass();
        envelope.params_ = params;
    }

    public static KeysetEnvelopeBuilder newBuilder() {
        return (KeysetEnvelopeBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static KeysetEnvelope getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static KeysetEnvelope parseFrom(ByteStringLike data, ExtensionLookup registry) {
        return (KeysetEnvelope) ProtoMessage.parse(DEFAULT_INSTANCE, data, registry);
    }

    public final Params getParams() {
        Params params = params_;
        // An unset params reads as Params' default instance instead of null.
        return params == null ? Params.getDefaultInstance() : params;
    }

    @Override
    public final Object handle(int method, ProtoMessage arg) {
        // Turns the method code into a zero-based index. Code 1 yields the byte 1, code 3 the
        // message info, code 4 a fresh empty message, code 5 a new builder, code 6 the default
        // instance, and code 2 or any other code null. Example: code 5 gives index 4 and so a new
        // KeysetEnvelopeBuilder(0).
        int index = method - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new KeysetEnvelopeBuilder(0);
                }
                return new KeysetEnvelope();
            }
            Object[] objects = {"", "", ""};
            return new ProtoMessageInfo(DEFAULT_INSTANCE, "", objects);
        }
        return (byte) 1;
    }

    public final int getVersion() {
        return version_;
    }

    public final KeyInfo getKeyInfo() {
        KeyInfo keyInfo = keyInfo_;
        // An unset key info reads as KeyInfo's default instance instead of null.
        return keyInfo == null ? KeyInfo.getDefaultInstance() : keyInfo;
    }
}
