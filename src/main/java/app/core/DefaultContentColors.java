/*
 * Singleton ColorScheme that derives content styling from ItemInfo.baseColor. Each getter wraps
 * its work in a Composer startGroup/endGroup pair, and the two calls must stay balanced.
 */
package app.core;

import androidx.compose.runtime.Composer;

public final class DefaultContentColors implements ColorScheme {
    public static final DefaultContentColors INSTANCE = new DefaultContentColors();

    @Override
    public final long getColor(Composer composer) {
        composer.startGroup(2042140174);
        long color = ItemInfo.baseColor;
        OffsetMath.luminance(color);
        composer.endGroup();
        return color;
    }

    @Override
    public final TextStyleSpec getTextStyle(Composer composer) {
        TextStyleSpec style;
        composer.startGroup(-1629816343);
        double luminance = OffsetMath.luminance(ItemInfo.baseColor);
        // Only a luminance strictly above 0.5 picks compactSpacing; a luminance of exactly 0.5 or
        // lower gives tightSpacing.
        if (luminance > 0.5d) {
            style = Insets.compactSpacing;
        } else {
            style = Insets.tightSpacing;
        }

        composer.endGroup();
        return style;
    }
}
