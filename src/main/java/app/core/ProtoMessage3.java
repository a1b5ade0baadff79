/*
 * Protobuf-lite message with a name, a count and two flags, with bits of bitField0 recording which
 * fields were set. The static block creates and registers a single default instance. t(int) is the
 * dispatch hook that hands out that instance, new instances, builders and schema info.
 */
package app.core;

public final class ProtoMessage3 extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final ProtoMessage3 DEFAULT_INSTANCE;
    private int bitField0;
    private boolean flagF;
    private boolean flagG;
    private int count;
    private String name = "";

    static {
        ProtoMessage3 defaultInstance = new ProtoMessage3();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.n(ProtoMessage3.class, defaultInstance);
    }

    public static ProtoMessage3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setName(ProtoMessage3 message, String str) {
        // Calling getClass() on a null name throws NullPointerException before bit 1 is set.
        str.getClass();
        message.bitField0 |= 1;
        message.name = str;
    }

    public final boolean hasTag() {
        return (this.bitField0 & 2) != 0;
    }

    public final boolean hasExtra() {
        return (this.bitField0 & 4) != 0;
    }

    public final boolean hasDetail() {
        return (this.bitField0 & 8) != 0;
    }

    @Override
    public final Object t(int i) {
        // Subtracting one maps i=1 to the byte 1, 3 to schema info, 4 to a new message, 5 to a
        // builder and 6 to the default instance; 2 and any other value return null.
        int step = i - 1;
        if (step != 0) {
            if (step != 2) {
                if (step != 3) {
                    if (step != 4) {
                        if (step != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new MessageBuilder(0);
                }
                return new ProtoMessage3();
            }
            return new ProtoRawInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
        }
        return (byte) 1;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isFlagF() {
        return this.flagF;
    }

    public final boolean isFlagG() {
        return this.flagG;
    }
}
