/*
 * Builds an outline from arcs and straight lines, and alongside it the list of shadow drawing
 * steps for that outline. Each addArc or addLine appends a PathSegment to segments, which applyTo
 * later replays into an android Path under a given matrix. It also appends ShadowOps to shadowOps,
 * which paint radial or linear gradients on a Canvas through a ShadowRenderer. centerX and centerY
 * hold the current end point and currentAngle the current shadow direction; before each new piece
 * sweepToAngle adds a corner wedge when that direction turns by at most 180 degrees. Call reset
 * first, then add pieces in drawing order.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import java.util.ArrayList;

public final class ArcPathBuilder {
    public final ArrayList segments = new ArrayList();
    public final ArrayList shadowOps = new ArrayList();
    public float startX;
    public float startY;
    public float centerX;
    public float centerY;
    public float currentAngle;
    public float startAngle;

    public static final class ArcSegment extends PathSegment {
        public float left;
        public float top;
        public float right;
        public float bottom;
        public float startAngle;
        public float sweepAngle;

        /**
         * One RectF is reused by every ArcSegment; applyTo sets it just before arcTo, so it keeps
         * no value between calls.
         */
        public static final RectF bounds = new RectF();

        public ArcSegment(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        @Override
        public final void applyTo(Matrix matrix, Path path) {
            // The path is taken back into the matrix's local space, extended there, then
            // transformed forward again, so segment coordinates stay local while the Path itself
            // stays in transformed space.
            matrix.invert(this.inverse);
            path.transform(this.inverse);
            bounds.set(this.left, this.top, this.right, this.bottom);
            path.arcTo(bounds, this.startAngle, this.sweepAngle, false);
            path.transform(matrix);
        }
    }

    public static final class ArcShadowOp extends ShadowOp {
        public final ArcSegment segment;

        public ArcShadowOp(ArcSegment segment) {
            this.segment = segment;
        }

        @Override
        public final void draw(Matrix matrix, ShadowRenderer renderer, int shadowSize, Canvas canvas) {
            float startAngle = this.segment.startAngle;
            float sweepAngle = this.segment.sweepAngle;
            RectF bounds = new RectF(this.segment.left, this.segment.top, this.segment.right, this.segment.bottom);
            boolean isNegativeSweep = sweepAngle < 0;

            // A negative sweep reverses the color order, keeps the original bounds and skips the
            // wedge path.
            if (isNegativeSweep) {
                ShadowRenderer.colors[0] = 0;
                ShadowRenderer.colors[1] = renderer.endColor;
                ShadowRenderer.colors[2] = renderer.midColor;
                ShadowRenderer.colors[3] = renderer.startColor;
            } else {
                // For a positive sweep the shared shadowPath becomes the pie wedge from the center
                // over the arc, and the bounds grow by shadowSize on every side.
                renderer.shadowPath.rewind();
                renderer.shadowPath.moveTo(bounds.centerX(), bounds.centerY());
                renderer.shadowPath.arcTo(bounds, startAngle, sweepAngle);
                renderer.shadowPath.close();
                bounds.inset(-shadowSize, -shadowSize);
                ShadowRenderer.colors[0] = 0;
                ShadowRenderer.colors[1] = renderer.startColor;
                ShadowRenderer.colors[2] = renderer.midColor;
                ShadowRenderer.colors[3] = renderer.endColor;
            }

            // The radius comes from the width alone; a zero-width or inverted box returns here
            // with nothing drawn.
            float radius = bounds.width() / 2.0F;
            if (radius <= 0.0F) return;

            // The first colored stop sits at stopRatio, so the remaining stops share the outer
            // shadowSize of the radius. Example: width 40 after the inset and shadowSize 4 give
            // radius 20, stopRatio 0.8 and second stop 0.9.
            float stopRatio = 1.0F - shadowSize / radius;
            ShadowRenderer.positions[1] = stopRatio;
            ShadowRenderer.positions[2] = stopRatio + (1.0F - stopRatio) / 2.0F;

            RadialGradient gradient = new RadialGradient(
                bounds.centerX(),
                bounds.centerY(),
                radius,
                ShadowRenderer.colors,
                ShadowRenderer.positions,
                Shader.TileMode.CLAMP
            );

            renderer.cornerPaint.setShader(gradient);
            canvas.save();
            canvas.concat(matrix);
            // Scaling y by height over width fits the circular gradient to the ellipse's
            // proportions.
            canvas.scale(1.0F, bounds.height() / bounds.width());
            if (!isNegativeSweep) {
                canvas.clipPath(renderer.shadowPath, Region.Op.DIFFERENCE);
                canvas.drawPath(renderer.shadowPath, renderer.shadowPaint);
            }
            canvas.drawArc(bounds, startAngle, sweepAngle, true, renderer.cornerPaint);
            canvas.restore();
        }
    }

    public static final class LineSegment extends PathSegment {
        public float endX;
        public float endY;

        @Override
        public final void applyTo(Matrix matrix, Path path) {
            matrix.invert(this.inverse);
            path.transform(this.inverse);
            path.lineTo(this.endX, this.endY);
            path.transform(matrix);
        }
    }

    public static final class LinearShadowOp extends ShadowOp {
        public final LineSegment line;
        public final float cx;
        public final float cy;

        public LinearShadowOp(LineSegment line, float cx, float cy) {
            this.line = line;
            this.cx = cx;
            this.cy = cy;
        }

        /**
         * The result lies between -90 and 90 degrees; a vertical line gives plus or minus 90
         * through the infinite slope, and a zero-length line gives NaN. Example: from 0,0 to 10,10
         * gives 45.
         */
        public final float angleDegrees() {
            return (float) Math.toDegrees(Math.atan((this.line.endY - this.cy) / (this.line.endX - this.cx)));
        }

        @Override
        public final void draw(Matrix matrix, ShadowRenderer renderer, int shadowSize, Canvas canvas) {
            // The strip is drawn in a frame whose x axis runs along the line: translate to the
            // start, rotate by the line's angle, then a rectangle length long and shadowSize tall
            // lies on the negative y side. Example: length 50 and shadowSize 8 give 0,-8 to 50,0.
            float length = (float) Math.hypot(this.line.endY - this.cy, this.line.endX - this.cx);
            RectF bounds = new RectF(0.0F, 0.0F, length, 0.0F);
            Matrix newMatrix = new Matrix(matrix);
            newMatrix.preTranslate(this.cx, this.cy);
            newMatrix.preRotate(angleDegrees());
            bounds.bottom += shadowSize;
            bounds.offset(0.0F, -shadowSize);

            // The gradient runs from top to bottom, so endColor sits at the outer edge and
            // startColor against the line.
            ShadowRenderer.edgeColors[0] = renderer.endColor;
            ShadowRenderer.edgeColors[1] = renderer.midColor;
            ShadowRenderer.edgeColors[2] = renderer.startColor;

            LinearGradient gradient = new LinearGradient(
                bounds.left,
                bounds.top,
                bounds.left,
                bounds.bottom,
                ShadowRenderer.edgeColors,
                ShadowRenderer.edgePositions,
                Shader.TileMode.CLAMP
            );

            renderer.edgePaint.setShader(gradient);
            canvas.save();
            canvas.concat(newMatrix);
            canvas.drawRect(bounds, renderer.edgePaint);
            canvas.restore();
        }
    }

    public static abstract class PathSegment {
        public final Matrix inverse = new Matrix();

        public abstract void applyTo(Matrix matrix, Path path);
    }

    public static abstract class ShadowOp {
        public static final Matrix identity = new Matrix();

        public abstract void draw(Matrix matrix, ShadowRenderer renderer, int shadowSize, Canvas canvas);
    }

    public ArcPathBuilder() {
        reset(0.0F, 270.0F, 0.0F);
    }

    public final void addArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
        ArcSegment segment = new ArcSegment(left, top, right, bottom);
        segment.startAngle = startAngle;
        segment.sweepAngle = sweepAngle;
        this.segments.add(segment);
        ArcShadowOp shadowOp = new ArcShadowOp(segment);
        float endAngle = startAngle + sweepAngle;
        boolean isNegativeSweep = sweepAngle < 0;
        float shadowEndAngle = endAngle;

        // A negative sweep turns the corner target and the next currentAngle by 180. Example:
        // start 90, sweep -90 gives end 0, corner target 270 and currentAngle 180.
        if (isNegativeSweep) {
            startAngle = (startAngle + 180.0F) % 360.0F;
            shadowEndAngle = (endAngle + 180.0F) % 360.0F;
        }

        sweepToAngle(startAngle);
        this.shadowOps.add(shadowOp);
        this.currentAngle = shadowEndAngle;

        // The new end point lies on the arc itself, at its unflipped end angle.
        float centerX = (left + right) * 0.5F;
        float centerY = (top + bottom) * 0.5F;
        // Example: bounds 0,0,100,100 and endAngle 0 put the new point at 100, 50.
        this.centerX = centerX + (right - left) / 2.0F * (float) Math.cos(Math.toRadians(endAngle));
        this.centerY = centerY + (bottom - top) / 2.0F * (float) Math.sin(Math.toRadians(endAngle));
    }

    public final void sweepToAngle(float angle) {
        if (this.currentAngle == angle) return;

        // The turn from currentAngle is folded into 0 to 360; turns above 180 add nothing and
        // leave currentAngle unchanged. Example: currentAngle 270 and angle 0 give 90, while
        // currentAngle 0 and angle 270 give 270 and return.
        float sweep = (angle - this.currentAngle + 360.0F) % 360.0F;
        if (sweep > 180.0F) return;

        // The wedge goes only into shadowOps, never segments, so the outline is unchanged. Its
        // zero-size box grows by shadowSize in ArcShadowOp, giving a fan of radius shadowSize with
        // stopRatio 0.
        ArcSegment segment = new ArcSegment(this.centerX, this.centerY, this.centerX, this.centerY);
        segment.startAngle = this.currentAngle;
        segment.sweepAngle = sweep;
        this.shadowOps.add(new ArcShadowOp(segment));
        this.currentAngle = angle;
    }

    public final void applyTo(Matrix matrix, Path path) {
        for (int i = 0; i < this.segments.size(); i++) {
            ((PathSegment) this.segments.get(i)).applyTo(matrix, path);
        }
    }

    public final void addLine(float endX, float endY) {
        LineSegment segment = new LineSegment();
        segment.endX = endX;
        segment.endY = endY;
        this.segments.add(segment);
        LinearShadowOp shadowOp = new LinearShadowOp(segment, this.centerX, this.centerY);

        // A line does not turn, so both angles match; adding 270 maps the line's -90 to 90 range
        // into 180 to 360, and a horizontal line gives 270.
        float startAngle = shadowOp.angleDegrees() + 270.0F;
        float endAngle = shadowOp.angleDegrees() + 270.0F;
        sweepToAngle(startAngle);
        this.shadowOps.add(shadowOp);
        this.currentAngle = endAngle;
        this.centerX = endX;
        this.centerY = endY;
    }

    /**
     * Going by the code, the first argument sets startY and centerY, the second sets currentAngle,
     * and startAngle becomes second plus third mod 360. startX and centerX always become 0, and
     * both lists are emptied.
     */
    public final void reset(float centerX, float centerY, float startAngle) {
        this.startX = 0.0F;
        this.startY = centerX;
        this.centerX = 0.0F;
        this.centerY = centerX;
        this.currentAngle = centerY;
        this.startAngle = (centerY + startAngle) % 360.0F;
        this.segments.clear();
        this.shadowOps.clear();
    }
}
