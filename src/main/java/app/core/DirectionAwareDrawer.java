/*
 * Draw callback that first draws the node's own content and then draws more through
 * DrawUtils.drawWith. That extra drawing is mirrored horizontally when the layout direction, the
 * flipped flag and the reverseDirection flag call for it. All inputs are fixed in the constructor,
 * so a change to any of them needs a new instance.
 */
package app.core;

import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DirectionAwareDrawer extends Lambda implements Function1 {
    public final ColorFilterHolder drawCallback;
    public final DrawingAlignment alignment;
    public final LayoutDirection layoutDirection;
    public final boolean flipped;
    public final boolean reverseDirection;

    public DirectionAwareDrawer(boolean z, LayoutDirection direction, boolean z2, DrawingAlignment drawingAlignment, ColorFilterHolder colorFilterHolder) {
        super(1);
        this.reverseDirection = z;
        this.layoutDirection = direction;
        this.flipped = z2;
        this.alignment = drawingAlignment;
        this.drawCallback = colorFilterHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        ContentDrawScope drawScope = (ContentDrawScope) obj;
        drawScope.drawContent();
        boolean z = this.reverseDirection;
        LayoutDirection direction = this.layoutDirection;
        boolean z2 = this.flipped;
        LayoutDirection rtl = LayoutDirection.Rtl;
        LayoutDirection ltr = LayoutDirection.Ltr;
        // With reverseDirection false, drawing is plain only for Ltr unflipped or Rtl flipped.
        // reverseDirection true turns that result around. For example, Rtl unflipped is mirrored
        // when reverse is false and plain when reverse is true.
        boolean drawPlain = z ? (direction != ltr || z2) && (direction != rtl || !z2) : direction == ltr && !z2 || direction == rtl && z2;
        if (!drawPlain) {
            // Mirror horizontally around the center while drawing
            long center = drawScope.getCenter();
            CanvasDrawScope.DrawContextImpl context = drawScope.getDrawContext();
            // The draw size is captured before the transform and written back after restore, so
            // later drawing sees the size it had before.
            long e = context.getSize();
            context.getCanvas().save();
            context.transform.scale(-1.0f, 1.0f, center);
            DrawUtils.drawWith(drawScope, this.alignment, this.drawCallback);
            context.getCanvas().restore();
            context.setSize(e);
        } else {
            DrawUtils.drawWith(drawScope, this.alignment, this.drawCallback);
        }
        return Unit.INSTANCE;
    }
}
