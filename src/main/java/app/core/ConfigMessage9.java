/*
 * Lite protocol-buffer message holding a name, an enabled flag, a tag list, an enum number and
 * presence bits. The static block registers one default instance with the base class. The runtime
 * reaches the raw message info, new instances, builders and the default through dynamicMethod.
 */
package app.core;

public final class ConfigMessage9 extends ProtoLiteMessage implements ProtoMessageView {
    private static final ConfigMessage9 DEFAULT_INSTANCE;
    private int bitField0_;
    private boolean enabled_;
    private String name_ = "";
    /**
     * Starts as the shared empty list, so getTagsCount is 0 until tags are set.
     */
    private ProtoList tags_ = ProtoEmptyList.EMPTY;
    private int typeValue_;

    static {
        ConfigMessage9 defaultInstance = new ConfigMessage9();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoLiteMessage.registerDefault(ConfigMessage9.class, defaultInstance);
    }

    public static ConfigMessage9 getDefault() {
        return DEFAULT_INSTANCE;
    }

    public static ConfigMessage9 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Maps the stored number through EnumNumbers.forNumber and returns 1 when that gives 0, so
     * this never returns 0.
     */
    public final int getModeOrDefault() {
        int forNumber = EnumNumbers.forNumber(this.typeValue_);
        if (forNumber == 0) {
            return 1;
        }
        return forNumber;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The code is shifted down by one: 1 returns the byte 1, 3 the raw message info, 4 a new
        // empty message, 5 a new builder, and 6 the default instance. Any other code, including 2,
        // returns null.
        int i1 = i - 1;
        if (i1 != 0) {
            if (i1 == 2) {
                return new ProtoRawInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ModeVerifier.INSTANCE, "", "", ""});
            } else if (i1 == 3) {
                return new ConfigMessage9();
            } else {
                if (i1 == 4) {
                    return new ConfigMessage9Builder();
                }
                if (i1 != 5) {
                    return null;
                }
                return DEFAULT_INSTANCE;
            }
        } else {
            return (byte) 1;
        }
    }

    public final String getName() {
        return this.name_;
    }

    public final int getTagsCount() {
        return this.tags_.size();
    }

    /**
     * Each has-method tests one presence bit of bitField0_: bit 0 for A, bit 1 for B and bit 2 for
     * C.
     */
    public final boolean hasFlagA() {
        return (this.bitField0_ & 1) != 0;
    }

    public final boolean hasFlagB() {
        return (this.bitField0_ & 2) != 0;
    }

    public final boolean hasFlagC() {
        return (this.bitField0_ & 4) != 0;
    }

    public final boolean isEnabled() {
        return this.enabled_;
    }

    public final ProtoList getTagsList() {
        return this.tags_;
    }
}
