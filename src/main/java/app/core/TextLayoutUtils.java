/*
 * Static helpers around Android's BoringLayout. They build a layout through BoringLayoutFactory,
 * ask whether it uses fallback line spacing, and measure text to see whether it fits the
 * single-line boring path.
 */
package app.core;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

public final class TextLayoutUtils {
    public static final BoringLayout createBoringLayout(CharSequence text, TextPaint paint, int width, Layout.Alignment alignment, float spacingMultiplier, float spacingAddition, BoringLayout.Metrics metrics, boolean includePadding, boolean useFallbackLineSpacing, TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
        return BoringLayoutFactory.create(text, paint, width, alignment, spacingMultiplier, spacingAddition, metrics, includePadding, useFallbackLineSpacing, ellipsize, ellipsizedWidth);
    }

    public static boolean isFallbackSpacingEnabled(BoringLayout layout) {
        return layout.isFallbackLineSpacingEnabled();
    }

    public static final BoringLayout.Metrics measureBoring(CharSequence text, TextPaint paint, TextDirectionHeuristic heuristic) {
        // Returns null when the text is not boring, for example when it contains a line break or
        // needs bidi handling. The true argument turns on fallback line spacing, and the null lets
        // a new Metrics be allocated.
        return BoringLayout.isBoring(text, paint, heuristic, true, null);
    }
}
