/*
 * Static helpers with no shared state: a deadline check, a code-to-name mapping, a float hash mix,
 * and a render call followed by three flag records in order.
 */
package app.core;

public final class AssetUtils {

    public static boolean hasReached(Deadline deadline, long time) {
        return time >= deadline.limit();
    }

    public static String typeName(int i) {
        if (i == 1) {
            return "scripts";
        }
        if (i == 2) {
            return "fonts";
        }
        if (i == 3) {
            return "styles";
        }
        // Any code other than 1, 2 or 3 ends here with a NullPointerException.
        throw null;
    }

    public static int mixFloatHash(float f, int i, int i2) {
        return (Float.floatToIntBits(f) + i) * i2;
    }

    public static void renderAndTrack(int i, ComposableBlock block, ComposerState composer, boolean z, boolean z2, boolean z3) {
        block.render(composer, i);
        composer.track(z);
        composer.track(z2);
        composer.track(z3);
    }
}
