/*
 * Holds one keyframe of a view's motion: position, size, drawing and easing settings, and custom
 * attributes. One constructor derives a keyframe between a start state and an end state from a
 * position key, using one of three position modes, or a relative mode when start has a target.
 * setFromConstraint fills the settings from a constraint. setPolarRelativeTo rewrites x and y as a
 * radius and an angle around another view. getCenter turns interpolated values back into a center
 * point, undoing that polar form when a path was stored. Keyframes sort by position through
 * compareTo.
 */
package app.core;

import java.util.LinkedHashMap;

public final class ViewState2 implements Comparable {
    public static String[] attributeNames = {"position", "x", "y", "width", "height", "pathRotate"};
    public float x;
    public int drawMode = 0;
    public float y;
    public float width;
    public float height;
    /**
     * NaN means no path rotation was set. relativeAngle follows the same NaN convention.
     */
    public float pathRotate = Float.NaN;
    public int curveFit = -1;
    /**
     * -1 means no target. Any other value in start.relativeTo sends the constructor down the
     * relative branch.
     */
    public int relativeTo = -1;
    public float relativeAngle = Float.NaN;
    public EasingCurve easing;
    public PathController relativePath = null;
    public LinkedHashMap<String, CustomValue> attributes = new LinkedHashMap<>();
    public int mode = 0; // position type
    /**
     * The constructor sets position and time to the same fraction; compareTo orders keyframes by
     * position alone.
     */
    public float position;
    public float time;
    public double[] tempValues = new double[18];
    public double[] tempDeltas = new double[18];

    public ViewState2() {
    }

    /**
     * framePosition is a percentage, so 50 gives p = 0.5. A NaN percentWidth, percentHeight,
     * percentX or percentY falls back to p, so a single number can drive both size and place.
     * Widths, heights and most coordinates are cut to whole numbers by int casts.
     */
    public ViewState2(int parentWidth, int parentHeight, PositionKey cnst, ViewState2 start, ViewState2 end) {
        // Relative to another view: size is interpolated per axis, x and y come from Floats.blend
        // over the start and end values, and the target in relativeTo is copied from start.
        if (start.relativeTo != -1) {
            // positioned relative to another view
            float p = cnst.framePosition / 100.0F;
            time = p;
            drawMode = cnst.drawMode;
            mode = cnst.positionType;
            float p1 = Float.isNaN(cnst.percentWidth) ? p : cnst.percentWidth;
            float p2 = Float.isNaN(cnst.percentHeight) ? p : cnst.percentHeight;
            float endWidth = end.width;
            float startWidth = start.width;
            float endHeight = end.height;
            float startHeight = start.height;
            position = time;
            // Example: start width 100, end width 200 and p1 = 0.5 give (200 - 100) * 0.5 + 100 =
            // 150.
            width = (int) ((endWidth - startWidth) * p1 + startWidth);
            height = (int) ((endHeight - startHeight) * p2 + startHeight);
            float newY;
            // In type 2 a set percentX is scaled by the smaller of the two size fractions, while a
            // set percentY is used as it is.
            if (cnst.positionType == 2) {
                float newX;
                if (Float.isNaN(cnst.percentX)) {
                    newX = Floats.blend(end.x, start.x, p, start.x);
                } else {
                    newX = Math.min(p2, p1) * cnst.percentX;
                }
                x = newX;
                if (Float.isNaN(cnst.percentY)) {
                    newY = Floats.blend(end.y, start.y, p, start.y);
                } else {
                    newY = cnst.percentY;
                }
            } else {
                // Here a set percentX or percentY replaces p as the blend fraction for its own
                // axis. p is overwritten for y only after x has used it, so these lines must stay
                // in this order.
                float vX = Float.isNaN(cnst.percentX) ? p : cnst.percentX;
                x = Floats.blend(end.x, start.x, vX, start.x);
                if (!Float.isNaN(cnst.percentY)) {
                    p = cnst.percentY;
                }
                newY = Floats.blend(end.y, start.y, p, start.y);
            }
            y = newY;
            relativeTo = start.relativeTo;
        } else {
            // No target: positionType picks the mode and mode records it. Any value other than 1
            // or 2 is treated as cartesian.
            switch (cnst.positionType) {
                case 1: {
                    // path relative: offset along and across the line between both centers
                    float p = cnst.framePosition / 100.0F;
                    time = p;
                    drawMode = cnst.drawMode;
                    float p1 = Float.isNaN(cnst.percentWidth) ? p : cnst.percentWidth;
                    float p2 = Float.isNaN(cnst.percentHeight) ? p : cnst.percentHeight;
                    float w = end.width - start.width;
                    float h = end.height - start.height;
                    position = time;
                    if (!Float.isNaN(cnst.percentX)) {
                        p = cnst.percentX;
                    }
                    float startX = start.x;
                    float startWidth = start.width;
                    float startY = start.y;
                    float startHeight = start.height;
                    // Working from centers moves the view center to center. Subtracting half of
                    // the growth keeps the view centred while its size changes.
                    float endCenterX = end.width / 2.0F + end.x;
                    float endCenterY = end.height / 2.0F + end.y;
                    float dx = endCenterX - (startWidth / 2.0F + startX);
                    float dy = endCenterY - (startHeight / 2.0F + startY);
                    // Example: start at x 0 with width 100 and end at x 200 with width 100, at p =
                    // 0.5. Then dx = 250 - 50 = 200 and moveX = 100, with no growth, so x = 100.
                    float moveX = dx * p;
                    float growX = w * p1;
                    float halfGrowX = growX / 2.0F;
                    // These first values of x and y are replaced further down by baseX and baseY
                    // plus the sideways offsets. baseX and baseY repeat the same sums.
                    x = (int) (startX + moveX - halfGrowX);
                    float moveY = p * dy;
                    float growY = h * p2;
                    float halfGrowY = growY / 2.0F;
                    y = (int) (startY + moveY - halfGrowY);
                    width = (int) (startWidth + growX);
                    height = (int) (startHeight + growY);
                    // percentY acts as a sideways offset, because (-dy, dx) is perpendicular to
                    // the path. Example: rot = 0.1 on a path with dx 200 and dy 0 shifts y by 20
                    // and leaves x unchanged.
                    float rot = Float.isNaN(cnst.percentY) ? 0.0F : cnst.percentY;
                    float offsetX = -dy * rot;
                    float offsetY = dx * rot;
                    mode = 1;
                    float baseX = (int) (start.x + moveX - halfGrowX);
                    float baseY = (int) (start.y + moveY - halfGrowY);
                    x = baseX + offsetX;
                    y = baseY + offsetY;
                    break;
                }
                case 2: {
                    // parent relative: position as a fraction of the free parent space
                    float p = cnst.framePosition / 100.0F;
                    time = p;
                    drawMode = cnst.drawMode;
                    float p1 = Float.isNaN(cnst.percentWidth) ? p : cnst.percentWidth;
                    float p2 = Float.isNaN(cnst.percentHeight) ? p : cnst.percentHeight;
                    float endWidth = end.width;
                    float startWidth = start.width;
                    float endHeight = end.height;
                    float startHeight = start.height;
                    position = time;
                    float startX = start.x;
                    float startY = start.y;
                    float endCenterX = endWidth / 2.0F + end.x;
                    float endCenterY = endHeight / 2.0F + end.y;
                    float growX = (endWidth - startWidth) * p1;
                    // Starts on the center path as in the cartesian case; a set percentX or
                    // percentY then overrides its axis.
                    x = (int) ((endCenterX - (startWidth / 2.0F + startX)) * p + startX - growX / 2.0F);
                    float growY = (endHeight - startHeight) * p2;
                    y = (int) ((endCenterY - (startHeight / 2.0F + startY)) * p + startY - growY / 2.0F);
                    width = (int) (startWidth + growX);
                    height = (int) (startHeight + growY);
                    mode = 2;
                    if (!Float.isNaN(cnst.percentX)) {
                        // The fraction applies to the parent space left free beside the view.
                        // Example: parent width 1000, width 200 and percentX 0.25 give free space
                        // 800, so x = 200.
                        int free = (int) (parentWidth - width);
                        x = (int) (cnst.percentX * free);
                    }
                    if (!Float.isNaN(cnst.percentY)) {
                        int free = (int) (parentHeight - height);
                        y = (int) (cnst.percentY * free);
                    }
                    break;
                }
                default: {
                    // cartesian: interpolate between both centers
                    float p = cnst.framePosition / 100.0F;
                    time = p;
                    drawMode = cnst.drawMode;
                    float p1 = Float.isNaN(cnst.percentWidth) ? p : cnst.percentWidth;
                    float p2 = Float.isNaN(cnst.percentHeight) ? p : cnst.percentHeight;
                    float endWidth = end.width;
                    float startWidth = start.width;
                    float endHeight = end.height;
                    float startHeight = start.height;
                    position = time;
                    float startX = start.x;
                    float startY = start.y;
                    float endCenterX = endWidth / 2.0F + end.x;
                    float endCenterY = endHeight / 2.0F + end.y;
                    float dx = endCenterX - (startWidth / 2.0F + startX);
                    float dy = endCenterY - (startHeight / 2.0F + startY);
                    float growX = (endWidth - startWidth) * p1;
                    float halfGrowX = growX / 2.0F;
                    x = (int) (dx * p + startX - halfGrowX);
                    float growY = (endHeight - startHeight) * p2;
                    float halfGrowY = growY / 2.0F;
                    y = (int) (dy * p + startY - halfGrowY);
                    width = (int) (startWidth + growX);
                    height = (int) (startHeight + growY);
                    // Each coordinate mixes both path components. percentX and percentY move along
                    // the path on their own axis, and skewX and skewY add the other axis's
                    // displacement. NaN skews count as 0.
                    float pathX = Float.isNaN(cnst.percentX) ? p : cnst.percentX;
                    float crossY = Float.isNaN(cnst.skewY) ? 0.0F : cnst.skewY;
                    float pathY = !Float.isNaN(cnst.percentY) ? cnst.percentY : p;
                    float crossX = Float.isNaN(cnst.skewX) ? 0.0F : cnst.skewX;
                    mode = 0;
                    // Replaces the x and y computed above; the two results differ only when a
                    // percent or a skew is set. Example: dx 200, dy 100, pathX 0.5, crossX 0.2,
                    // start.x 0 and no growth give x = 20 + 100 = 120.
                    x = (int) (crossX * dy + (pathX * dx + start.x) - halfGrowX);
                    y = (int) (dy * pathY + (dx * crossY + start.y) - halfGrowY);
                    break;
                }
            }
        }
        // Runs for every branch and takes easing and curve fit from the key.
        easing = EasingCurve.fromString(cnst.easingName);
        curveFit = cnst.curveFit;
    }

    /**
     * Compares this object to the specified object for order. Returns zero if this object is equal to the specified other object, a negative number if it's less than
     * other, or a positive number if it's greater than other.
     */
    @Override
    public int compareTo(Object other) {
        // A non-ViewState2 argument throws ClassCastException. Float.compare sorts NaN positions
        // after all others.
        ViewState2 that = (ViewState2) other;
        return Float.compare(this.position, that.position);
    }

    public void setBounds(float left, float top, float width, float height) {
        x = (left);
        y = (top);
        this.width = (width);
        this.height = (height);
    }

    /** Turns x and y into a radius and an angle around the center of {@code vww}. */
    public void setPolarRelativeTo(PathController spline, ViewState2 vww) {
        // pathVectorY holds the horizontal offset between the two centers and pathVectorX the
        // vertical one; go by the formulas, not the names.
        float pathVectorY = x + width / 2f - vww.x - vww.width / 2f;
        float pathVectorX = y + height / 2f - vww.y - vww.height / 2f;
        // Kept so that getCenter can map the polar values back through this path.
        relativePath = spline;
        x = (float) Math.hypot(pathVectorX, pathVectorY);
        if (Float.isNaN(relativeAngle)) {
            // atan2 of vertical over horizontal gives the angle from the x axis, and pi/2 is then
            // added. Example: a center 100 to the right of vww's center gives radius 100 and angle
            // 0 + pi/2 = pi/2.
            y = (float) (Math.atan2(pathVectorX, pathVectorY) + Math.PI / 2.0);
        } else {
            // A set relativeAngle, given in degrees, overrides the computed angle; 90 becomes
            // pi/2.
            y = (float) Math.toRadians(relativeAngle);
        }
    }

    /**
     * Copies easing, curve fit, target, path rotation, draw mode and relative angle from the
     * constraint. It then keeps each custom attribute except those that MathUtils.ordinal maps to
     * 4, 5 or 7.
     */
    public void setFromConstraint(androidx.constraintlayout.widget.b.a c) {
        easing = EasingCurve.fromString(c.d.d);
        curveFit = c.d.e;
        relativeTo = c.d.b_4;
        pathRotate = c.d.h;
        drawMode = c.d.f;
        float val = c.c.e;
        relativeAngle = c.e.C;
        for (String s : c.g.keySet()) {
            CustomValue attr = c.g.get(s);
            // Null entries are skipped. A name that is already present has its value replaced but
            // keeps its earlier place in the map's order.
            if (attr != null) {
                switch (MathUtils.ordinal(attr.type)) {
                    case 4:
                    case 5:
                    case 7:
                        break;
                    default:
                        attributes.put(s, attr);
                }
            }
        }
    }

    /** True when the values differ by more than a small epsilon, or only one of them is NaN. */
    public static boolean isDifferentFloat(float one, float two) {
        // Example: 1.0 and 1.0000005 count as equal, and so do two NaNs.
        float epsilon = 1.0E-6f;
        if (Float.isNaN(one) || Float.isNaN(two)) {
            return Float.isNaN(one) != Float.isNaN(two);
        }
        return Math.abs(one - two) > epsilon;
    }

    /**
     * Picks x, y, width and height out of values using the codes 1 to 4; other codes are ignored
     * and missing ones stay 0. center then receives the point at fraction xpan across the width
     * and ypan down the height. values and deltas need at least as many entries as attributes, and
     * center needs at least two. Example: x 10, width 100 and xpan 0.5 give (100 + 10) * 0.5 + 0.5
     * * 10 = 60.
     */
    public static void interpolateCenter(float xpan, float ypan, float[] center, int[] attributes, double[] values, double[] deltas) {
        float width = 0;
        float x = 0;
        float height = 0;
        float y = 0;
        for (int i = 0; i < attributes.length; i++) {
            float v = (float) values[i];
            double delta = deltas[i];
            switch (attributes[i]) {
                case 1:
                    x = v;
                    break;
                case 2:
                    y = v;
                    break;
                case 3:
                    width = v;
                    break;
                case 4:
                    height = v;
                    break;
            }
        }
        float offsetX = x - (0 * width / 2f);
        float offsetY = y - (0 * height / 2f);
        float addX = (width * 1 + offsetX) * xpan + (1 - xpan) * offsetX + 0;
        float addY = (height * 1 + offsetY) * ypan + (1 - ypan) * offsetY + 0;
        center[0] = addX;
        center[1] = addY;
    }

    /**
     * Starts from this keyframe's own x, y, width and height and overrides each with the
     * interpolated value whose code is 1 to 4. The center goes into mInterpolateData at index
     * mInterpolateVariables and the slot after it, and both slots must exist.
     */
    public void getCenter(double p, int[] mAttributeInterpolationType, double[] interpolate, float[] mInterpolateData, int mInterpolateVariables) {
        float j = x;
        float k = y;
        float l = width;
        float m = height;
        for (int i = 0; i < mAttributeInterpolationType.length; i++) {
            float val = (float) interpolate[i];
            switch (mAttributeInterpolationType[i]) {
                case 1:
                    j = val;
                    break;
                case 2:
                    k = val;
                    break;
                case 3:
                    l = val;
                    break;
                case 4:
                    m = val;
                    break;
            }
        }
        // After setPolarRelativeTo, j and k hold a radius and an angle, and the point is placed at
        // that radius from the path position p. Sine is used for x and minus cosine for y, then
        // half the size is subtracted. Example: path point (0, 0), radius 100 and angle pi/2 give
        // a center of (100, 0), which is the reverse of the setPolarRelativeTo example.
        if (relativePath != null) {
            float[] vector = new float[2];
            relativePath.getPosition(p, vector, new float[2]);
            float mx = vector[0];
            float my = vector[1];
            double h2 = j;
            double dx = Math.sin(k);
            double dy = Math.cos(k);
            j = (float) (mx + h2 * dx - l / 2f);
            k = (float) (my - h2 * dy - m / 2f);
        }
        // Adding half the size turns the top-left corner into the center; for example, x 10 with
        // width 100 stores 60.
        mInterpolateData[mInterpolateVariables] = ((l)) / 2f + j + 0;
        mInterpolateData[mInterpolateVariables + 1] = ((m)) / 2f + k + 0;
    }
}
