/*
 * Draw callback that paints a filled shape and an outline around the centre of the draw area. The
 * radius depends on the smaller side and on the inset flag. The outline uses the border colour,
 * adjusted and set to 0.4 alpha.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BorderDrawer extends Lambda implements Function1 {
    public final long borderColor;
    public final boolean inset;

    public BorderDrawer(boolean inset, long borderColor) {
        super(1);
        this.inset = inset;
        this.borderColor = borderColor;
    }

    @Override
    public final Object invoke(Object p1) {
        DrawContext drawContext = (DrawContext) p1;
        // The centre point is packed from half the width and half the height.
        long offset = PlatformUtils.packOffset(SizeUtils.width(drawContext.size()) / 2.0f, SizeUtils.height(drawContext.size()) / 2.0f);
        float radius = SizeUtils.minSide(drawContext.size()) / 2.0f;
        if (!this.inset) {
            // Keep an 8px margin when there is room for it, otherwise a 1px one
            float margin = drawContext.toPx(8);
            // At 1 px per unit with a smaller side of 100, the radius is 50, which is more than
            // 16, so it becomes 42. With a smaller side of 20 the radius is 10, so it becomes 9.
            radius -= radius > 2 * margin ? margin : drawContext.toPx(1);
        }
        DrawUtils.drawShape(drawContext, this.borderColor, radius, offset, null, 120);
        // The outline is 4 px wide when inset and 1 px otherwise. It is drawn at the radius minus
        // half its width, so its outer edge meets the fill's edge.
        float strokeWidth = drawContext.toPx(this.inset ? 4 : 1);
        DrawUtils.drawShape(drawContext, ItemInfo.withAlpha(ColorUtil.toColor(Checks.adjustColor(ColorUtil.toArgb(this.borderColor))), 0.4f, 0.0f, 0.0f, 0.0f, 14), radius - strokeWidth / 2, offset, new StrokeStyle(strokeWidth, 0.0f, 0, 0, 30), 104);
        return UnitValue.INSTANCE;
    }
}
