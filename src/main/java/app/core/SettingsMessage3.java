/*
 * Protocol-buffer lite message with three booleans, an optional string label, an optional nested
 * ConfigMessage7 and an int count. Presence is tracked in bitField0_: bit 1 marks the label and
 * bit 32 marks the nested message. The booleans and count have no presence check. Instances come
 * from the registered default instance or its builder.
 */
package app.core;

public final class SettingsMessage3 extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final SettingsMessage3 DEFAULT_INSTANCE;
    private int bitField0_;
    private boolean enabled_;
    private boolean locked_;
    private boolean visible_;
    /**
     * label_ starts empty and hasLabel stays false until setLabel sets bit 1, so getLabel alone
     * cannot tell an empty label from an unset one.
     */
    private String label_ = "";
    private ConfigMessage7 nested_;
    private int count_;

    public final boolean isEnabled() {
        return this.enabled_;
    }

    public final boolean isVisible() {
        return this.visible_;
    }

    public final boolean isLocked() {
        return this.locked_;
    }

    public final boolean hasLabel() {
        return (this.bitField0_ & 1) != 0;
    }

    static {
        SettingsMessage3 settingsMessage3 = new SettingsMessage3();
        DEFAULT_INSTANCE = settingsMessage3;
        // Registering the default instance lets the protobuf-lite runtime look it up by class.
        GeneratedMessageLite.registerDefaultInstance(SettingsMessage3.class, settingsMessage3);
    }

    public static SettingsMessage3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final boolean hasNested() {
        return (this.bitField0_ & 32) != 0;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // The argument is shifted down by one before dispatch; for example, 4 lands on case 3 and
        // returns a new empty message, and 6 lands on case 5 and returns the default instance.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = {"", "", "", "", "", "", ""};
                SettingsMessage3 defaultInstance = DEFAULT_INSTANCE;
                return new ProtoRawInfo(defaultInstance, "", objArr);
            case 3:
                return new SettingsMessage3();
            case 4:
                return new SettingsMessage3Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public final int getCount() {
        return this.count_;
    }

    public final ConfigMessage7 getNested() {
        ConfigMessage7 configMessage7 = this.nested_;
        // getNested never returns null: an unset nested field falls back to ConfigMessage7's
        // default instance.
        if (configMessage7 == null) {
            return ConfigMessage7.defaultInstance();
        }
        return configMessage7;
    }

    public final String getLabel() {
        return this.label_;
    }

    public static SettingsMessage3Builder newBuilder() {
        // Builders start from the default instance, so every field begins unset.
        return (SettingsMessage3Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setLabel(SettingsMessage3 settingsMessage3, String str) {
        // Presence is marked before the value is stored, so hasLabel turns true even when the
        // label set is an empty string.
        settingsMessage3.bitField0_ |= 1;
        settingsMessage3.label_ = str;
    }
}
