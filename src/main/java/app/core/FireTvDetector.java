package app.core;

public final class FireTvDetector {
    public static final boolean IS_FIRE_TV;

    static {
        // Fixed at class load by an exact, case-sensitive match on the manufacturer and two model
        // strings.
        boolean z = "Amazon".equals(PlatformUtil.MANUFACTURER) && ("AFTM".equals(PlatformUtil.MODEL) || "AFTB".equals(PlatformUtil.MODEL));
        IS_FIRE_TV = z;
    }
}
