/*
 * A message type holding an int kind and an int flags, with one shared default instance that is
 * created and registered through lua.p when the class loads. The kind is stored shifted by two:
 * setKind stores i minus 2, and getKind maps stored values 0 to 5 back to 2 to 7. As a result,
 * outside callers see kinds 2 to 7, and 1 stands for any unrecognized stored value.
 */
package app.core;

public final class ConfigMessage3 extends lua implements sva {
    private static final ConfigMessage3 DEFAULT_INSTANCE;
    private int flags_;
    private int kind_;

    static {
        ConfigMessage3 configMessage3 = new ConfigMessage3();
        DEFAULT_INSTANCE = configMessage3;
        lua.p(ConfigMessage3.class, configMessage3);
    }

    public static jqa newBuilder() {
        return (jqa) DEFAULT_INSTANCE.s();
    }

    /**
     * Any stored value outside 0 to 5 leaves i3 at 0, and the final check turns that 0 into 1. For
     * example, kind_ = 9 returns 1, while kind_ = 3 returns 5.
     */
    public final int getKind() {
        int i = this.kind_;
        int i3 = 2;
        if (i != 0) {
            i3 = 3;
            if (i != 1) {
                i3 = 4;
                if (i != 2) {
                    i3 = 5;
                    if (i != 3) {
                        i3 = 6;
                        if (i != 4) {
                            i3 = 7;
                            if (i != 5) {
                                i3 = 0;
                            }
                        }
                    }
                }
            }
        }
        if (i3 != 0) {
            return i3;
        }
        return 1;
    }

    @Override
    public final Object t(int i, lua generatedMessage) {
        return switch (i - 1) {
            case 0 -> (byte) 1;
            case 2 -> new bwa(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3 -> new ConfigMessage3();
            case 4 -> new jqa(0);
            case 5 -> DEFAULT_INSTANCE;
            default -> null;
        };
    }

    /**
     * Rejects 1 because it has no stored counterpart. For example, setKind(m, 4) stores 2, and
     * getKind turns that back into 4.
     */
    public static void setKind(ConfigMessage3 configMessage3, int i) {
        if (i == 1) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        configMessage3.kind_ = i - 2;
    }

    public static ConfigMessage3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConfigMessage3 getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }

    public final int getFlags() {
        return this.flags_;
    }

    public static void setFlags(ConfigMessage3 configMessage3, int i) {
        configMessage3.flags_ = i;
    }
}
