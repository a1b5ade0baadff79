/*
 * Draws one edge into an ArcPathBuilder along y = 0, with a rounded cutout centered at y +
 * verticalShift. The cutout has a small shoulder arc at each side and, between them, either one
 * large arc or two cradle arcs joined by a line. Every path ends with a line to x, and degenerate
 * geometry gives only that line.
 */
package app.core;

/** Edge treatment that cuts a rounded cradle into a straight edge. */
public final class CradleShape extends ScaleTransform implements Cloneable {

    public float radius;
    public float inset;
    public float cradleAngle = -1.0F; // -1 selects the plain cradle arc
    public float cradleWidth; // width of the cradle
    public float cradleVerticalOffset;
    public float verticalShift;

    /**
     * radius and inset are stored as given. A negative cradleVerticalOffset throws, zero is
     * accepted, and verticalShift starts at 0.
     */
    public CradleShape(float radius, float inset, float cradleVerticalOffset) {
        this.radius = radius;
        this.inset = inset;
        if (cradleVerticalOffset < 0.0F) {
            throw new IllegalArgumentException("cradleVerticalOffset must be positive.");
        }
        this.cradleVerticalOffset = cradleVerticalOffset;
        this.verticalShift = 0.0F;
    }

    @Override
    public void scaleAround(float x, float y, float scale, ArcPathBuilder builder) {
        float cradleWidth = this.cradleWidth;
        if (cradleWidth == 0.0F) { // cradle is degenerate here, ignore
            builder.addLine(x, 0.0F);
            return;
        }

        // Equals radius + cradleWidth / 2; for example, radius 4 with cradleWidth 20 gives 14.
        float primaryRadius = (this.radius * 2.0F + cradleWidth) / 2.0F;
        // inset is multiplied by scale, and cradleVerticalOffset is scaled before the blend;
        // radius and cradleWidth are not scaled here.
        float inset = scale * this.inset;
        float center = y + verticalShift;
        float verticalOffset = Interpolation.blend(1.0F, scale, primaryRadius, this.cradleVerticalOffset * scale);

        // An offset at or beyond the arc radius leaves no chord to cut, so the edge stays
        // straight.
        if (verticalOffset / primaryRadius >= 1.0F) {
            // doesn't wrap properly, just use a line
            builder.addLine(x, 0.0F);
            return;
        }

        float angle = this.cradleAngle;
        float cradleAngle = angle * scale;
        // The two-arc cradle is also skipped when twice cradleAngle is within 0.1 of cradleWidth,
        // for example angle 10 with width 20.
        boolean ignoreCradle = angle == -1.0F || Math.abs(angle * 2.0F - cradleWidth) < 0.1F;

        // with the plain arc the vertical offset is kept; otherwise the end angle gets a small extra
        float endCradleOffset = ignoreCradle ? 0.0F : 1.75F;
        float startCradleOffset = ignoreCradle ? verticalOffset : 0.0F;

        float radius = primaryRadius + inset;
        float minOffset = startCradleOffset + inset;

        // Half-chord where the widened circle of radius primaryRadius + inset crosses a line
        // minOffset from its center. For a plain arc with primaryRadius 14, inset 2 and
        // verticalOffset 6, radius is 16, minOffset is 8 and tangentX is about 13.86.
        float tangentX = (float) Math.sqrt(radius * radius - minOffset * minOffset);
        float xStart = center - tangentX;
        float xEnd = center + tangentX;

        // Continuing the example, atan(13.86 / 8) gives a topAngle of about 60°, so
        // bottomLeftAngle is 30 and the plain arc starts at 150° with a sweep of -120°.
        float topAngle = (float) Math.toDegrees(Math.atan(tangentX / minOffset));

        float leftStartAngle = 270.0F;
        float bottomLeftAngle = 90.0F - topAngle + endCradleOffset;

        builder.addLine(xStart, 0.0F);
        // Left shoulder: an arc on a circle of diameter 2 * inset beside xStart, sweeping topAngle
        // degrees from 270.
        builder.addArc(xStart - inset, 0.0F, xStart + inset, inset * 2.0F, leftStartAngle, topAngle);
        if (!ignoreCradle) {
            // The bounds combine the scaled cradleAngle with this.radius as stored. Each of the
            // two cradle arcs sweeps bottomLeftAngle - 90, half of the plain arc's sweep.
            builder.addArc(
                center - primaryRadius,
                -(cradleAngle + this.radius),
                center - primaryRadius + (this.radius + cradleAngle * 2.0F),
                cradleAngle + this.radius,
                180.0F - bottomLeftAngle,
                (bottomLeftAngle * 2.0F - 180.0F) / 2.0F);
            builder.addLine(center + primaryRadius - (this.radius / 2.0F + cradleAngle), this.radius + cradleAngle);
            builder.addArc(
                center + primaryRadius - (cradleAngle * 2.0F + this.radius),
                -(cradleAngle + this.radius),
                center + primaryRadius,
                cradleAngle + this.radius,
                90.0F,
                bottomLeftAngle + -90.0F);
        } else {
            builder.addArc(
                center - primaryRadius,
                -primaryRadius - verticalOffset,
                center + primaryRadius,
                primaryRadius - verticalOffset,
                180.0F - bottomLeftAngle,
                bottomLeftAngle * 2.0F - 180.0F);
        }
        // Mirrors the left shoulder: it starts at 270 - topAngle and sweeps topAngle, so it ends
        // at 270.
        builder.addArc(xEnd - inset, 0.0F, xEnd + inset, inset * 2.0F, 270.0F - topAngle, topAngle);

        // Like both early returns, the full path also finishes at (x, 0).
        builder.addLine(x, 0.0F);
    }
}
