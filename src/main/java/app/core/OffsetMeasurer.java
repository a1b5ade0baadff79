/*
 * Declares callbacks that measure a position from a size and available space, in long and int
 * forms, plus an index lookup, and a table of named BiasPoint constants. In the constants, -1 is
 * start, top or left, 0 is center and 1 is end, bottom or right.
 */
package app.core;

public interface OffsetMeasurer {

    long measure(long size, long space, LayoutContext context);

    public interface IndexMeasurer {
        int measureIndex(int size, int space, LayoutContext context);
    }

    public interface IndexProvider {
        int indexOf(int size, int space);
    }

    public final class Alignment {

        /**
         * Two-axis points take the horizontal bias first and the vertical second; BOTTOM_CENTER is
         * (0, 1).
         */
        public static final BiasPoint BOTTOM_CENTER = new BiasPoint(0.0f, 1.0f);
        public static final BiasPoint BOTTOM_LEFT = new BiasPoint(-1.0f, 1.0f);
        public static final BiasPoint BOTTOM_RIGHT = new BiasPoint(1.0f, 1.0f);

        public static final BiasPoint CENTER = new BiasPoint(0.0f, 0.0f);
        /**
         * Single-axis variants hold only one bias, for use where only one direction is positioned.
         */
        public static final BiasPoint.Horizontal CENTER_HORIZONTAL_BIAS = new BiasPoint.Horizontal(0.0f);
        public static final BiasPoint.Vertical CENTER_VERTICAL_BIAS = new BiasPoint.Vertical(0.0f);

        public static final BiasPoint CENTER_LEFT = new BiasPoint(-1.0f, 0.0f);

        public static final BiasPoint.Horizontal END_BIAS = new BiasPoint.Horizontal(1.0f);

        public static final BiasPoint.Vertical END_VERTICAL_BIAS = new BiasPoint.Vertical(1.0f);

        public static final BiasPoint.Horizontal START_BIAS = new BiasPoint.Horizontal(-1.0f);
        public static final BiasPoint.Vertical START_VERTICAL_BIAS = new BiasPoint.Vertical(-1.0f);
        public static final BiasPoint TOP_CENTER = new BiasPoint(0.0f, -1.0f);
        public static final BiasPoint TOP_LEFT = new BiasPoint(-1.0f, -1.0f);
        public static final BiasPoint TOP_RIGHT = new BiasPoint(1.0f, -1.0f);

    }
}
