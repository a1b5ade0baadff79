package app.core;

/**
 * Implements a message type built on p7b. The static block creates one default instance and
 * registers it with p7b under this class. t answers p7b requests by index. subMessage_ reads fall
 * back to rsa.w() when unset. entries_ starts as nab.G.
 */
public final class ProtoDataMessage extends p7b implements dab {
    private static final ProtoDataMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private rsa subMessage_;
    private e8b entries_ = nab.G;

    static {
        ProtoDataMessage protoDataMessage = new ProtoDataMessage();
        DEFAULT_INSTANCE = protoDataMessage;
        p7b.n(ProtoDataMessage.class, protoDataMessage);
    }

    public static ProtoDataMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object t(int i) {
        // The index is shifted down by one. Case 0 gives byte 1, case 2 gives an oab for the
        // default instance, case 3 a new message, case 4 a new oba and case 5 the shared default.
        // Case 1 and any other index give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new oab(DEFAULT_INSTANCE, "", new Object[]{"", "", zza.class, ""});
            case 3:
                return new ProtoDataMessage();
            case 4:
                return new oba();
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public final rsa getSubMessage() {
        rsa subMessage = this.subMessage_;
        // Callers never receive null: an unset sub-message is reported as rsa.w().
        return subMessage == null ? rsa.w() : subMessage;
    }

    public final e8b getEntries() {
        return this.entries_;
    }
}
