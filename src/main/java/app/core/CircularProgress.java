/*
 * Draws an animated circular progress spinner: a stroked arc with an optional triangular arrowhead
 * at its end. The nested Ring holds all of the drawing state. updateRing turns one progress value
 * into trim, rotation and colour on the ring, and draw reads them back each frame. A repeating
 * 0-to-1 ValueAnimator supplies the progress, and its listeners are given this drawable and the
 * ring. start snapshots the current arc into the ring's Previous fields, then either plays a short
 * finishing pass when an arc is visible or a full cycle from zero; stop cancels the animator and
 * zeroes the state.
 */
package app.core;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public final class CircularProgress extends Drawable implements Animatable {

    /**
     * Shared by every instance: the animator itself runs linearly, and updateRing takes the easing
     * of the arc length from materialInterpolator.
     */
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final MaterialInterpolator materialInterpolator = new MaterialInterpolator();
    /**
     * Single-entry palette that the constructor installs; ring.colors is public and can be
     * replaced later.
     */
    public static final int[] defaultColors = new int[]{-16777216};
    public final Ring ring;
    /**
     * Whole-drawing rotation in degrees, applied around the bounds centre in draw; updateRing sets
     * it from progress and rotationOffset, and stop zeroes it.
     */
    public float rotation;
    public float rotationOffset;
    public Resources resources;
    public ValueAnimator animator;
    /**
     * Set by start when an arc is already showing, which switches updateRing to its
     * shrink-and-settle branch.
     */
    public boolean finishing;

    /**
     * colors must be assigned before setColorIndex, because the Ring constructor leaves colors
     * null and setColorIndex reads colors[index]. The 2.5 stroke width here is in raw pixels until
     * setSize or setDimensions scales it by display density.
     */
    public CircularProgress(Context context) {
        resources = context.getResources();
        ring = new Ring();
        ring.colors = defaultColors;
        ring.setColorIndex(0);
        ring.strokeWidth = 2.5f;
        ring.strokePaint.setStrokeWidth(2.5f);
        invalidateSelf();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        valueAnimator.addUpdateListener(new RingUpdateListener(this, ring));
        // A repeat count of -1 with mode 1 means ValueAnimator.INFINITE and RESTART, so progress
        // wraps from 1 back to 0 on every cycle.
        valueAnimator.setRepeatCount(-1);
        valueAnimator.setRepeatMode(1);
        valueAnimator.setInterpolator(linearInterpolator);
        valueAnimator.addListener(new RingAnimatorListener(this, ring));
        animator = valueAnimator;
    }

    // Blends from the current color toward the next one during the last quarter of the cycle.
    public static void pickColor(float progress, Ring ring) {
        int startColor;
        if (progress > 0.75f) {
            // Progress 0.875 gives a fraction of (0.875 - 0.75) / 0.25 = 0.5, so each channel
            // lands halfway; for example, red 200 heading to 100 gives 150. Alpha, red, green and
            // blue are each unpacked, blended and repacked on their own, and the next colour wraps
            // to index 0 after the last entry.
            float fraction = (progress - 0.75f) / 0.25f;
            int color = ring.colors[ring.colorIndex];
            int targetColor = ring.colors[(ring.colorIndex + 1) % ring.colors.length];
            int alpha = color >> 24 & 255;
            int r = color >> 16 & 255;
            int g = color >> 8 & 255;
            int b = color & 255;
            int targetAlpha  = targetColor >> 24 & 255;
            int targetR  = targetColor >> 16 & 255;
            int targetG  = targetColor >> 8 & 255;
            int targetB  = targetColor & 255;
            startColor = (alpha + (int) ((float) (targetAlpha - alpha) * fraction)) << 24
                    | (r + (int) ((float) (targetR - r) * fraction)) << 16
                    | (g + (int) ((float) (targetG - g) * fraction)) << 8
                    | (b + (int) (fraction * (float) (targetB - b)));
        } else {
            startColor = ring.colors[ring.colorIndex];
        }
        ring.currentColor = startColor;
    }

    /**
     * Maps one progress value in [0, 1] onto the ring. In finishing mode it walks the arc start
     * toward the end and eases the rotation toward the next whole step; otherwise it grows and
     * then shrinks the arc while advancing the rotation. The left flag matters only at progress
     * exactly 1, where without it nothing is written.
     */
    public final void updateRing(float progress, Ring ring, boolean left) {
        if (this.finishing) {
            pickColor(progress, ring);
            // Whole steps of 0.8 plus one: rotationPrevious 0.5 gives floor(0.625) + 1 = 1, and
            // 1.7 gives floor(2.125) + 1 = 3.
            float targetRotation = (float) (Math.floor(ring.rotationPrevious / 0.8f) + 1.0);
            // Moves linearly from startTrimPrevious toward endTrimPrevious minus 0.01, so the arc
            // shrinks to a sliver without vanishing; start 0.1, end 0.6 and progress 0.5 give 0.1
            // + 0.49 * 0.5 = 0.345.
            float startTrim = (ring.endTrimPrevious - 0.01f - ring.startTrimPrevious) * progress + ring.startTrimPrevious;
            ring.trimStart = startTrim;
            ring.trimEnd = ring.endTrimPrevious;
            float startingRotation = ring.rotationPrevious;
            ring.rotationAngle = MathUtils.interpolate(targetRotation, startingRotation, progress, startingRotation);
        } else if (progress != 1.0f || left) {
            float startingRotation = ring.rotationPrevious;
            float startTrim;
            float endTrim;
            // First half: the start stays put and the end pulls away from it by 0.01 plus up to
            // 0.79 of eased length, so the arc always keeps some length.
            if (progress < 0.5f) {
                startTrim = ring.startTrimPrevious;
                endTrim = materialInterpolator.getInterpolation(progress / 0.5f) * 0.79f + 0.01f + startTrim;
            } else {
                // Second half: the end is held at startTrimPrevious + 0.79 and the start chases
                // it, leaving a length of 0.01 plus 0.79 times one minus the eased fraction.
                endTrim = ring.startTrimPrevious + 0.79f;
                startTrim = endTrim - ((1.0f - materialInterpolator.getInterpolation((progress - 0.5f) / 0.5f)) * 0.79f + 0.01f);
            }
            // Arc rotation, in turns, advances by about 0.21 per cycle from the snapshot;
            // rotationPrevious 0.5 at progress 0.5 gives 0.605.
            float rotationAngle = 0.20999998f * progress + startingRotation;
            // 216 degrees per unit of progress plus offset: progress 0.5 with rotationOffset 1
            // gives 1.5 * 216 = 324.
            float groupRotation = (progress + rotationOffset) * 216f;
            ring.trimStart = startTrim;
            ring.trimEnd = endTrim;
            ring.rotationAngle = rotationAngle;
            this.rotation = groupRotation;
        }
    }

    /**
     * Arguments are in dp and are multiplied by display density, so radius 11 and stroke 3 at
     * density 2 become 22 and 6 pixels. centerRadius becomes arrowScale, which draw uses as the
     * arc radius when it is positive. Arrow sizes are truncated to whole pixels, and the colour
     * resets to the first palette entry.
     */
    public final void setDimensions(float centerRadius, float strokeWidth, float arrowWidth, float arrowHeight) {
        Ring ring = this.ring;
        float density = resources.getDisplayMetrics().density;
        ring.strokeWidth = strokeWidth * density;
        ring.strokePaint.setStrokeWidth(strokeWidth * density);
        ring.arrowScale = centerRadius * density;
        ring.setColorIndex(0);
        ring.arrowWidth = (int) (arrowWidth * density);
        ring.arrowHeight = (int) (arrowHeight * density);
    }

    /**
     * Size 0 picks the larger preset and any other value picks the smaller one; a redraw is
     * requested once the new sizes are stored.
     */
    public final void setSize(int size) {
        float arrowWidth;
        float arrowHeight;
        float centerRadius;
        float strokeWidth;
        if (size == 0) {
            centerRadius = 11f;
            strokeWidth = 3f;
            arrowWidth = 12f;
            arrowHeight = 6f;
        } else {
            centerRadius = 7.5f;
            strokeWidth = 2.5f;
            arrowWidth = 10f;
            arrowHeight = 5f;
        }
        setDimensions(centerRadius, strokeWidth, arrowWidth, arrowHeight);
        invalidateSelf();
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect rect = getBounds();
        canvas.save();
        canvas.rotate(this.rotation, rect.exactCenterX(), rect.exactCenterY());
        Ring ring = this.ring;
        RectF rectF = ring.arcBounds;
        float radius = ring.arrowScale;
        // A positive arrowScale sets the radius directly, adding half the stroke. Otherwise the
        // arc fits the bounds, leaving room for the wider of half the arrow and half the stroke:
        // 48 by 48 bounds, arrow width 10 at factor 1 and stroke 2.5 give 24 - max(5, 1.25) = 19.
        radius = radius <= 0.0f
            ? Math.min(rect.width(), rect.height()) / 2.0f - Math.max((float) ring.arrowWidth * ring.arrowScaleFactor / 2.0f, ring.strokeWidth / 2.0f)
            : ring.arrowScale + ring.strokeWidth / 2.0f;
        rectF.set(rect.centerX() - radius, rect.centerY() - radius, rect.centerX() + radius, rect.centerY() + radius);
        // Trim and rotation are fractions of a turn, so multiplying by 360 gives degrees:
        // trimStart 0.1, trimEnd 0.3 and rotationAngle 0 give a start of 36 and a sweep of 72.
        float startAngle = (ring.trimStart + ring.rotationAngle) * 360.0f;
        float sweepAngle = (ring.trimEnd + ring.rotationAngle) * 360.0f - startAngle;
        ring.strokePaint.setColor(ring.currentColor);
        ring.strokePaint.setAlpha(ring.alpha);
        // This half-stroke inset is undone two lines later, so the centre fill sits inside the
        // stroke while the arc uses the full rectangle.
        radius = ring.strokeWidth / 2.0f;
        rectF.inset(radius, radius);
        canvas.drawCircle(rectF.centerX(), rectF.centerY(), rectF.width() / 2.0f, ring.centerPaint);
        radius = -radius;
        rectF.inset(radius, radius);
        canvas.drawArc(rectF, startAngle, sweepAngle, false, ring.strokePaint);
        if (ring.showArrow) {
            // The path is created once and then reset on later frames rather than allocated on
            // every draw.
            if (ring.arrowPath == null) {
                ring.arrowPath = new Path();
                ring.arrowPath.setFillType(Path.FillType.EVEN_ODD);
            } else {
                ring.arrowPath.reset();
            }

            // The triangle is built at the origin and then shifted so its middle sits on the
            // ring's right edge, half a stroke below the centre line. Rotating the canvas by
            // startAngle + sweepAngle then carries it to the end of the arc.
            radius = Math.min(rectF.width(), rectF.height()) / 2.0f;
            float x = (float) ring.arrowWidth * ring.arrowScaleFactor / 2.0f;
            ring.arrowPath.moveTo(0.0f, 0.0f);
            ring.arrowPath.lineTo((float) ring.arrowWidth * ring.arrowScaleFactor, 0.0f);
            ring.arrowPath.lineTo((float) ring.arrowWidth * ring.arrowScaleFactor / 2.0f, (float) ring.arrowHeight * ring.arrowScaleFactor);
            ring.arrowPath.offset(radius + rectF.centerX() - x, ring.strokeWidth / 2f + rectF.centerY());
            ring.arrowPath.close();
            ring.arrowPaint.setColor(ring.currentColor);
            ring.arrowPaint.setAlpha(ring.alpha);
            // The nested save and restore keep the arrow's rotation apart from the outer rotation,
            // which the final restore undoes.
            canvas.save();
            canvas.rotate(startAngle + sweepAngle, rectF.centerX(), rectF.centerY());
            canvas.drawPath(ring.arrowPath, ring.arrowPaint);
            canvas.restore();
        }
        canvas.restore();
    }

    @Override
    public final int getAlpha() {
        return ring.alpha;
    }

    @Override
    public final void setAlpha(int alpha) {
        ring.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        // Only the stroke paint gets the filter; the arrow and centre paints keep their own
        // settings.
        ring.strokePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, matching a ring whose alpha can drop below 255.
        return -3;
    }

    @Override
    public final boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public final void start() {
        // Cancelling first stops further updates, so the snapshot below captures a stable arc.
        animator.cancel();
        ring.startTrimPrevious = ring.trimStart;
        ring.endTrimPrevious = ring.trimEnd;
        ring.rotationPrevious = ring.rotationAngle;

        // A visible arc, whose trims differ, gets a 666 ms finishing pass from where it is; an
        // empty arc is reset to zero and runs a full 1332 ms cycle.
        if (ring.endTrimPrevious != ring.startTrimPrevious) {
            finishing = true;
            animator.setDuration(666L);
            animator.start();
        } else {
            ring.setColorIndex(0);
            ring.startTrimPrevious = 0.0f;
            ring.endTrimPrevious = 0.0f;
            ring.rotationPrevious = 0.0f;
            ring.trimStart = 0.0f;
            ring.trimEnd = 0.0f;
            ring.rotationAngle = 0.0f;
            animator.setDuration(1332L);
            animator.start();
        }
    }

    @Override
    public final void stop() {
        // Nothing is restarted here: state returns to zero, the arrow is hidden and one redraw
        // shows the reset ring.
        animator.cancel();
        rotation = 0f;
        if (ring.showArrow) {
            ring.showArrow = false;
        }
        ring.setColorIndex(0);
        ring.startTrimPrevious = 0.0f;
        ring.endTrimPrevious = 0.0f;
        ring.rotationPrevious = 0.0f;
        ring.trimStart = 0.0f;
        ring.trimEnd = 0.0f;
        ring.rotationAngle = 0.0f;
        invalidateSelf();
    }

    /**
     * Mutable drawing state shared by the drawable and its animator listeners; every field is
     * public and is written directly.
     */
    public static final class Ring {

        public final RectF arcBounds = new RectF();
        public final Paint strokePaint = new Paint();
        public final Paint arrowPaint = new Paint();
        public final Paint centerPaint;
        public float trimStart = 0.0f;
        public float trimEnd = 0.0f;
        public float rotationAngle = 0.0f;
        public float strokeWidth = 5.0f;
        public float arrowScale;
        /**
         * Snapshot taken by start; updateRing computes each frame from these values instead of
         * from the live ones it overwrites.
         */
        public float startTrimPrevious;
        public float endTrimPrevious;
        public float rotationPrevious;
        /**
         * ARGB colour used by both the stroke and arrow paints, refreshed by pickColor or
         * setColorIndex.
         */
        public int currentColor;
        public int[] colors;
        public int colorIndex;
        public int alpha;
        /**
         * Multiplies arrowWidth and arrowHeight in draw, and is 1 by default.
         */
        public float arrowScaleFactor;
        public int arrowWidth;
        public int arrowHeight;
        public boolean showArrow;
        public Path arrowPath;

        public Ring() {

            centerPaint = new Paint();
            alpha = 255;
            arrowScaleFactor = 1.0f;
            strokePaint.setStrokeCap(Paint.Cap.SQUARE);
            strokePaint.setAntiAlias(true);
            strokePaint.setStyle(Paint.Style.STROKE);
            arrowPaint.setStyle(Paint.Style.FILL);
            arrowPaint.setAntiAlias(true);
            centerPaint.setColor(0);
        }

        /**
         * colors must be non-null and index within its bounds, or this throws.
         */
        public final void setColorIndex(int index) {
            colorIndex = index;
            currentColor = colors[colorIndex];
        }
    }
}
