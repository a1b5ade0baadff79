/*
 * Parses a parenthesized, comma-separated list of numbers and fits a spline through them. The
 * points are spread evenly over 0 to 1, then copied one period to the left and one to the right,
 * shifted by -1 and +1 in both x and y. evaluate and derivative delegate to the resulting
 * SplineFunction.
 */
package app.core;

import java.util.Arrays;

public final class SplineCurve extends UnivariateFunction
{
    public SplineCurve(String expression)
    {
        this.expression = expression;

        // Half the string length bounds the count, because each number takes a character plus a
        // separator; for example, (1,2) has length 5 and gives 2 slots. The array is trimmed
        // later.
        double[] points = new double[expression.length() / 2];
        int startIndex = expression.indexOf('(') + 1;
        int endIndex = expression.indexOf(',', startIndex);
        int i = 0;

        while (endIndex != -1)
        {
            points[i] = Double.parseDouble(expression.substring(startIndex, endIndex).trim());
            startIndex = endIndex + 1;
            endIndex = expression.indexOf(',', startIndex);
            i++;
        }

        endIndex = expression.indexOf(')', startIndex);
        // The last number ends at the closing parenthesis; if it is missing, indexOf gives -1 and
        // substring throws.
        points[i] = Double.parseDouble(expression.substring(startIndex, endIndex).trim());

        points = Arrays.copyOf(points, i + 1);

        // With n points, the three copies share endpoints, giving 3n-2 knots. For n=3 that is 7
        // knots, with shift 2 and spacing 0.5.
        double[][] y = new double[points.length * 3 - 2][1];
        double[] x = new double[points.length * 3 - 2];
        int shift = points.length - 1;
        double xi = 1d / shift;

        // Create 3 cycles (shifted by -1, 0 and +1)
        for (int j = 0; j < points.length; j++)
        {
            double yi = points[j];
            int index = j + shift;

            y[index][0] = yi;

            x[index] = j * xi;

            if (j > 0)
            {
                index = j + shift * 2;
                y[index][0] = yi + 1;
                x[index] = (j * xi) + 1;

                index = j - 1;
                y[index][0] = points[j - 1] - 1;
                // The left copy stores the previous point, so index j-1 gets x (j-1)/shift - 1.
                // With n=3, j=1 gives -1 and j=2 gives -0.5, which keeps x rising from -1 up to 2.
                x[index] = (j * xi) + -1 - xi;
            }
        }

        SplineFunction spline = new SplineFunction(x, y);

        System.out.println(" 0 " + spline.evaluate(0));
        System.out.println(" 1 " + spline.evaluate(1));

        this.spline = spline;
    }

    @Override
    public final double evaluate(double v)
    {
        return spline.evaluate(v);
    }

    @Override
    public final double derivative(double v)
    {
        return spline.derivative(v);
    }

    public SplineFunction spline;
}
