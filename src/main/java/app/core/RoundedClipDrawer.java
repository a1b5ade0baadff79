/*
 * Draw callback that first draws the content and then draws an outline from brush and shape on
 * top, shifted horizontally by cornerRadius.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RoundedClipDrawer extends Lambda implements Function1 {
    public final float cornerRadius;
    public final PaintSource brush;
    public final ColorFilterHolder shape;

    public RoundedClipDrawer(float cornerRadius, PaintSource brush, ColorFilterHolder shape) {
        super(1);
        this.cornerRadius = cornerRadius;
        this.brush = brush;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object object) {
        DrawingScope drawWithCache = (DrawingScope) object;
        drawWithCache.drawContent();
        float roundValue = cornerRadius;
        PaintSource brush = this.brush;
        ColorFilterHolder shape = this.shape;
        CanvasRenderer.DrawInfo drawInfo = drawWithCache.drawInfo();
        long j = drawInfo.getSize();
        // save and restore bracket the translation so it does not leak into later drawing. The
        // size read beforehand is written back afterwards in case drawing the outline changed it.
        drawInfo.canvas().save();
        CanvasTransform transform = drawInfo.transform;
        transform.translate(roundValue, 0.0f);
        transform.applyOffset(PackedOffset.ZERO);
        OutlineDrawer.draw(drawWithCache, brush, shape);
        drawInfo.canvas().restore();
        drawInfo.setSize(j);
        return UnitValue.INSTANCE;
    }
}
