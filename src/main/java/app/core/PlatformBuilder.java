/*
 * Picks a platform instance from the runtime SDK level, read once by reflection into SdkIntHolder.
 */
package app.core;

public class PlatformBuilder extends PlatformBase {
    @Override
    public final PlatformInstance createPlatform() {
        Integer sdkInt = SdkIntHolder.sdkInt;
        // Unknown SDK (null) or 34 and above gives DefaultPlatformInstance; a known level below 34
        // gives FallbackPlatformInstance. For example 33 gives 0 and then Fallback, while 34 or
        // null gives 1 and then Default.
        return ((sdkInt != null && sdkInt.intValue() < 34) ? 0 : 1) != 0 ? new DefaultPlatformInstance() : new FallbackPlatformInstance();
    }

    public static final class SdkIntHolder {
        public static final Integer sdkInt;

        static {
            Integer none = null;
            Integer value;
            try {
                // Reflection lets this run where android.os.Build is absent; any Throwable there
                // leaves the value null.
                Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (obj instanceof Integer) {
                    value = (Integer) obj;
                } else {
                    value = null;
                }
            } catch (Throwable th) {
                value = null;
            }
            // Zero or negative values are treated as unknown and stored as null.
            sdkInt = value != null && value.intValue() > 0 ? value : none;
        }
    }
}
