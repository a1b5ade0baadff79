/*
 * A message type with a boolean enabled and an int level, created and registered through lua.p
 * when the class loads. Its static setters also record in bitField0_ which fields have been set,
 * and newBuilder derives a jr7 from the default instance.
 */
package app.core;

public final class FeatureFlags extends lua implements sva {
    private static final FeatureFlags DEFAULT_INSTANCE;
    private int bitField0_;
    private boolean enabled_;
    private int level_;

    static {
        FeatureFlags featureFlags = new FeatureFlags();
        DEFAULT_INSTANCE = featureFlags;
        lua.p(FeatureFlags.class, featureFlags);
    }

    public static FeatureFlags getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static jr7 newBuilder() {
        return (jr7) DEFAULT_INSTANCE.s();
    }

    @Override
    public final Object t(int i, lua generatedMessage) {
        return switch (i - 1) {
            case 0 -> (byte) 1;
            case 2 -> new bwa(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3 -> new FeatureFlags();
            case 4 -> new jr7(0);
            case 5 -> DEFAULT_INSTANCE;
            default -> null;
        };
    }

    public static FeatureFlags getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }

    public static void setEnabled(FeatureFlags featureFlags, boolean z) {
        // Bit 1 marks enabled as set and bit 2 marks level, so after both setters bitField0_ is 3.
        // No shown code clears these bits, even when z is false.
        featureFlags.bitField0_ = 1 | featureFlags.bitField0_;
        featureFlags.enabled_ = z;
    }

    public static void setLevel(FeatureFlags featureFlags, int i) {
        featureFlags.bitField0_ = 2 | featureFlags.bitField0_;
        featureFlags.level_ = i;
    }
}
