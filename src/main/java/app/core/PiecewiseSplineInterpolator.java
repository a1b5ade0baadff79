/*
 * Piecewise-linear interpolation over sample times xs, each with a value vector ys[i]. Inside the
 * range, a value is the straight-line blend of its two neighbouring samples. Outside the range,
 * the slope of the end segment extends the line. The scalar methods use only component 0, while
 * the vector methods fill every component of an array the caller supplies. The slopes array is
 * scratch space shared by the extrapolating calls on one instance.
 */
package app.core;

public final class PiecewiseSplineInterpolator extends InterpolatorBase {
    /**
     * Scratch buffer of length dim, filled by getSlope when a query lies outside the range.
     */
    public double[] slopes;
    public double[] xs;
    public double[][] ys;

    /**
     * Creates an interpolator by setting the known data values
     * @param time - X-axis coordinates, in ascending order.
     * @param values - Y values; each of the elements has the same number of dimensions.
     */
    public PiecewiseSplineInterpolator(double[] time, double[][] values) {
        int size = time.length;
        // The dimension comes from the first row, so values must be non-empty; time and values are
        // stored without copying.
        int dim = values[0].length;
        slopes = new double[dim];
        xs = time;
        ys = values;

        if (dim > 2) {
            double prevX = 0.0;
            for (int i = 0; i < time.length; i++) {
                double x = values[i][0];
                if (i > 0) {
                    double dx = x - prevX;
                    Math.hypot(dx, dx);
                }
                prevX = x;
            }
        }
    }

    @Override
    public final double interpolate(double x) {
        int len = xs.length;
        // Example: with xs {0,10} and column 0 {2,6} the slope is 0.4, so x = -5 gives 2 +
        // (-5)(0.4) = 0.
        if (x <= xs[0]) {
            // extrapolate linearly before the first point
            return ys[0][0] + (x - xs[0]) * slopeAt(xs[0]);
        }
        if (x >= xs[len - 1]) {
            // extrapolate linearly after the last point
            return (ys[len - 1][0] + (x - xs[len - 1]) * slopeAt(xs[len - 1]));
        }
        // Finds the first i with x below xs[i+1]; for xs {0,10,20} and x = 15, i = 1 and the
        // fraction is 0.5.
        for (int i = 0; i < len - 1; i++) {
            if (x == xs[i]) {
                return ys[i][0]; // we exactly hit on one of the values
            }
            if (x < xs[i + 1]) {
                // we are between idx and idx + 1, interpolate linearly
                double fraction = (x - xs[i]) / (xs[i + 1] - xs[i]);
                return ys[i][0] * (1 - fraction) + ys[i + 1][0] * fraction;
            }
        }
        return 0;
    }

    @Override
    public final void interpolate(double x, double[] v) {
        int length = xs.length;
        int dim = ys[0].length;
        if (x <= xs[0]) {
            // slopes is overwritten here, so after the call it holds the slope of the end segment
            // just used.
            getSlope(xs[0], slopes);
            for (int j = 0; j < dim; j++) {
                v[j] = ys[0][j] + (x - xs[0]) * slopes[j];
            }
            return;
        }
        if (x >= xs[length - 1]) {
            getSlope(xs[length - 1], slopes);
            for (int j = 0; j < dim; j++) {
                v[j] = ys[length - 1][j] + (x - xs[length - 1]) * slopes[j];
            }
            return;
        }
        for (int i = 0; i < length - 1; i++) {
            if (x == xs[i]) {
                for (int j = 0; j < dim; j++) {
                    v[j] = ys[i][j]; // we exactly hit on one of the values
                }
            }
            if (x < xs[i + 1]) {
                // we are between idx and idx + 1, interpolate linearly
                double fraction = (x - xs[i]) / (xs[i + 1] - xs[i]);
                // Each component blends separately with the same fraction; a fraction of 0.25
                // between (0,4) and (8,8) gives (2,5).
                for (int j = 0; j < dim; j++) {
                    v[j] = ys[i][j] * (1 - fraction) + ys[i + 1][j] * fraction;
                }
                return;
            }
        }
    }

    @Override
    public final void interpolateFloat(double x, float[] v) {
        // Same arithmetic as the double version; each result is computed in double and then
        // narrowed to float.
        int length = xs.length;
        int dim = ys[0].length;
        if (x <= xs[0]) {
            getSlope(xs[0], slopes);
            for (int j = 0; j < dim; j++) {
                v[j] = (float) (ys[0][j] + (x - xs[0]) * slopes[j]);
            }
            return;
        }
        if (x >= xs[length - 1]) {
            getSlope(xs[length - 1], slopes);
            for (int j = 0; j < dim; j++) {
                v[j] = (float) (ys[length - 1][j] + (x - xs[length - 1]) * slopes[j]);
            }
            return;
        }
        for (int i = 0; i < length - 1; i++) {
            if (x == xs[i]) {
                for (int j = 0; j < dim; j++) {
                    v[j] = (float) ys[i][j]; // we exactly hit on one of the values
                }
            }
            if (x < xs[i + 1]) {
                // we are between idx and idx + 1, interpolate linearly
                double fraction = (x - xs[i]) / (xs[i + 1] - xs[i]);
                for (int j = 0; j < dim; j++) {
                    v[j] = (float) (ys[i][j] * (1 - fraction) + ys[i + 1][j] * fraction);
                }
                return;
            }
        }
    }

    @Override
    public final void getSlope(double x, double[] v) {
        int length = xs.length;
        int dim = ys[0].length;
        // Clamps x into the range so that queries outside it use the slope of the first or last
        // segment.
        if (x <= xs[0]) {
            x = xs[0];
        } else if (x >= xs[length - 1]) {
            x = xs[length - 1];
        }

        for (int i = 0; i < length - 1; i++) {
            // Because the test uses <=, an interior knot gets the slope of the segment ending
            // there; for xs {0,10,20}, x = 10 uses 0 to 10. Times must be strictly increasing,
            // because equal neighbours make h zero.
            if (x <= xs[i + 1]) {
                double h = xs[i + 1] - xs[i];
                for (int j = 0; j < dim; j++) {
                    v[j] = (ys[i + 1][j] - ys[i][j]) / h;
                }
                return;

            }
        }
    }

    @Override
    public final double[] getTimePoints() {
        // Returns the stored array itself, so any change the caller makes to it alters this
        // interpolator.
        return xs;
    }

    /**
     * Scalar form of getSlope for component 0 only; the scalar interpolate uses it to extrapolate.
     */
    public final double slopeAt(double x) {
        int len = xs.length;
        if (x < xs[0]) {
            x = xs[0];
        } else if (x >= xs[len - 1]) {
            x = xs[len - 1];
        }
        for (int i = 0; i < len - 1; i++) {
            if (x <= xs[i + 1]) {
                double h = xs[i + 1] - xs[i];
                return (ys[i + 1][0] - ys[i][0]) / h;
            }
        }
        return 0;
    }

}
