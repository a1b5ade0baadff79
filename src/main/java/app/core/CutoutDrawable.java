/*
 * Shape drawable that can leave a rectangular hole. When cutoutBounds is non-empty, drawShape
 * clips that rectangle out of the canvas, delegates to the base drawing, then restores the canvas.
 * An empty rectangle draws the shape with no clip. setCutoutBounds changes the rectangle and asks
 * for a redraw.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;

public final class CutoutDrawable extends BaseShapeDrawable {
    public final RectF cutoutBounds;

    public CutoutDrawable() {
        this(null);
    }

    public CutoutDrawable(ShapeState shapeState) {
        // A null state is replaced by a fresh ShapeState, so the base class always receives one.
        super(shapeState == null ? new ShapeState() : shapeState);
        Paint inkPaint = new Paint(1);
        inkPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        inkPaint.setColor(-1);
        inkPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        this.cutoutBounds = new RectF();
    }

    @Override
    public final void drawShape(Canvas canvas) {
        if (this.cutoutBounds.isEmpty()) {
            super.drawShape(canvas);
            return;
        }
        // The save/restore pair keeps the clip from carrying over to later drawing on the same
        // canvas.
        canvas.save();
        // API 26 and later clip out through CanvasHelper.clipOutRect; older releases subtract the
        // rectangle with a DIFFERENCE region op.
        if (Build.VERSION.SDK_INT >= 26) {
            CanvasHelper.clipOutRect(canvas, this.cutoutBounds);
        } else {
            canvas.clipRect(this.cutoutBounds, Region.Op.DIFFERENCE);
        }
        super.drawShape(canvas);
        canvas.restore();
    }

    public final void setCutoutBounds(float f, float f2, float f3, float f4) {
        // Invalidation happens only when at least one edge changes, so repeating the same bounds
        // causes no redraw.
        if (f != this.cutoutBounds.left || f2 != this.cutoutBounds.top || f3 != this.cutoutBounds.right || f4 != this.cutoutBounds.bottom) {
            this.cutoutBounds.set(f, f2, f3, f4);
            invalidateSelf();
        }
    }
}
