package app.core;

import android.graphics.Paint;

/**
 * Utility class for font operations.
 */
public final class FontUtils {
    public static final int DEFAULT_FLAG;

    public static final class GlyphApi {
        public static boolean hasGlyph(Paint paint, String glyphString) {
            return paint.hasGlyph(glyphString);
        }
    }

    static {
        DEFAULT_FLAG = 0;
        new ThreadLocal<>();
    }
}
