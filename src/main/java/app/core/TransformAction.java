/*
 * Draw lambda that draws the content first, then paints the captured source with its color filter
 * on top. When the flag is set, the source is mirrored horizontally about the center.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class TransformAction extends Lambda implements SingleArgFunction {
    public final boolean mirrored;
    public final PaintSource source;
    public final ColorFilterHolder colorFilter;

    public TransformAction(boolean z, PaintSource paintSource, ColorFilterHolder colorFilterHolder) {
        super(1);
        this.mirrored = z;
        this.source = paintSource;
        this.colorFilter = colorFilterHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawScope = (DrawScope) obj;
        drawScope.drawContent();
        if (this.mirrored) {
            PaintSource paintSource = this.source;
            ColorFilterHolder colorFilter = this.colorFilter;
            long center = drawScope.getCenter();
            CanvasScope.DrawContext context = drawScope.getDrawContext();
            long size = context.getSize();
            // Save and restore bracket the flip, so only this draw is mirrored and later drawing
            // sees the original canvas.
            context.getCanvas().save();
            // Mirror horizontally around the center.
            context.transform.scale(-1.0f, 1.0f, center);
            DrawHelper.draw(drawScope, paintSource, colorFilter);
            context.getCanvas().restore();
            // Writes back the size read before the transform, leaving the draw context's size as
            // it was.
            context.setSize(size);
        } else {
            DrawHelper.draw(drawScope, this.source, this.colorFilter);
        }
        return UnitValue.INSTANCE;
    }
}
