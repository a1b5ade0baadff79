/*
 * Draws swipe edge bars whose opacity follows the swipe width, and a vertical line along the right
 * edge whose length follows a resize amount.
 */
package app.core;

public final class IndicatorDrawKt {

    public static final float SIZE_DP = 24f;
    public static final float EDGE_DP = 2f;

    /**
     * Each non-zero width draws a full-width bar EDGE_DP tall, the left width at the origin and
     * the right width at the bottom edge.
     */
    public static final void drawSwipeIndicators(PaintScope scope, int leftWidth, int rightWidth, long color) {
        float edgePx = scope.toPx(EDGE_DP);
        long edgeLineSize = Assertions2.packOffset(SizeUtils.width(scope.getSize()), edgePx);
        float maxPx = scope.toPx(SIZE_DP);

        if (leftWidth != 0) {
            // Opacity grows with width up to SIZE_DP; with 24dp being 48px, a width of 12 gives
            // factor 0.25 and alpha 0.15, while 48 or more, or a negative width, gives factor 1
            // and alpha 0.6.
            float factor = (leftWidth >= 0.0f && (float) leftWidth < maxPx) ? ((float) leftWidth / maxPx) : 1.0f;
            float alpha = factor * 0.6f;

            DrawOps.drawRect(scope, ItemInfo.copy(color, alpha, 0, 0, 0, 14), 0L, edgeLineSize, 0f, null, 122);
        }
        if (rightWidth != 0) {
            float factor = (rightWidth >= 0.0f && (float) rightWidth < maxPx) ? ((float) rightWidth / maxPx) : 1.0f;
            float alpha = factor * 0.6f;

            // The bar's top is one edge height above the bottom, so the bar ends exactly at the
            // bottom edge.
            float rightTopY = SizeUtils.height(scope.getSize()) - edgePx;
            DrawOps.drawRect(scope,
                    ItemInfo.copy(color, alpha, 0, 0, 0, 14),
                    PlatformUtils.packOffset(0f, rightTopY),
                    edgeLineSize,
                    0f,
                    null,
                    120
            );
        }
    }

    public static final void drawIndicatorLine(PaintScope drawScope, float widthDp, long color, float strokeAlpha, float resizeProgress, float topCoord) {
        float strokeWidth = drawScope.toPx(widthDp);
        float halfWidth = strokeWidth / 2f;

        // The line is inset by half its stroke so it stays fully inside the right edge; with a 4dp
        // width at density 2, the stroke is 8px, and on a 100px-wide area the line sits at x 96.
        float centerX = SizeUtils.width(drawScope.getSize()) - halfWidth;
        long startOffset = PlatformUtils.packOffset(centerX, topCoord + halfWidth);
        // Both ends are pulled in by half a stroke, so the drawn line spans from topCoord to
        // topCoord plus resizeProgress.
        long endOffset = PlatformUtils.packOffset(centerX, topCoord + resizeProgress - halfWidth);

        DrawOps.drawLine(drawScope, color, startOffset, endOffset, strokeWidth, 1, strokeAlpha, 416);
    }
}
