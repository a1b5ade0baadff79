/*
 * Corner shape whose outline keeps the full width and takes as its height the larger of minRadius
 * and height times ratio. Start/end corner radii are mapped to left/right by layout direction,
 * with each corner's x and y radius equal.
 */
package app.core;

public final class RoundedRectShape extends CornerShapeBase {
    public float ratio;
    public float minRadius;

    public RoundedRectShape(float ratio, float minR, CornerValue topStart, CornerValue topEnd, CornerValue bottomEnd, CornerValue bottomStart) {
        super(topStart, topEnd, bottomEnd, bottomStart);
        this.ratio = ratio;
        this.minRadius = minR;
    }

    @Override // app.core.CornerShapeBase
    public final CornerRoundedShape copy(CornerValue topStart, CornerValue topEnd, CornerValue bottomEnd, CornerValue bottomStart) {
        // Returns a CornerRoundedShape, so ratio and minRadius do not carry into the copy.
        return new CornerRoundedShape(topStart, topEnd, bottomEnd, bottomStart);
    }

    @Override // app.core.CornerShapeBase
    public final ShapeOutline createOutline(long size, float topStart, float topEnd, float bottomEnd, float bottomStart, LayoutDir layoutDirection) {
        ShapeOutline outline;
        // E.g. height 100, ratio 0.5 and minRadius 60 give a height of 60; height 200 gives 100.
        FloatRect2 rect = Assertions2.rectOfSize(Assertions2.packSize(PackedSize.width(size), Math.max(this.minRadius, PackedSize.height(size) * this.ratio)));
        // When the four radii sum to zero, a plain rectangle outline is used.
        if ((topStart + topEnd + bottomEnd + bottomStart == 0.0f ? 1 : 0) != 0) {
            outline = new ShapeOutline.Rect(rect);
        } else {
            LayoutDir ltr = LayoutDir.Ltr;
            // In right-to-left layouts, start corners land on the right.
            long topLeft = AdsUtils.packFloats(layoutDirection == ltr ? topStart : topEnd, layoutDirection == ltr ? topStart : topEnd);
            long topRight = AdsUtils.packFloats(layoutDirection == ltr ? topEnd : topStart, layoutDirection == ltr ? topEnd : topStart);
            long bottomRight = AdsUtils.packFloats(layoutDirection == ltr ? bottomEnd : bottomStart, layoutDirection == ltr ? bottomEnd : bottomStart);
            long bottomLeft = AdsUtils.packFloats(layoutDirection == ltr ? bottomStart : bottomEnd, layoutDirection == ltr ? bottomStart : bottomEnd);
            RoundRect rrect = new RoundRect(rect.left, rect.top, rect.right, rect.bottom, topLeft, topRight, bottomRight, bottomLeft);
            outline = new ShapeOutline.Rounded(rrect);
        }
        return outline;
    }
}
