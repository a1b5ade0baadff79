/*
 * Subclasses supply period and window lookup, and the final methods compute navigation and
 * emptiness from them. Results are written into caller-owned Period and Window objects rather than
 * new ones.
 */
package app.core;

/**
 * Period count alone decides emptiness and the next-window result; windows are looked up by index
 * and filled into the caller's Window.
 */
public abstract class MediaTimeline {

    public static final EmptyResultHolder EMPTY = new EmptyResultHolder();

    public abstract int getIndexOfPeriod(Object item);

    public abstract Period getPeriod(int periodIndex, Period period, boolean populate);

    public abstract int getPeriodCount();

    public abstract Window getWindow(int windowIndex, Window window);

    public abstract int getWindowCount();

    /**
     * For windowIndex 0 the result is -1 only when repeatMode is 0 and there is exactly one
     * period; mode 1 returns 0, mode 2 returns 0 with exactly one period, and otherwise the result
     * is 1. Any other index returns windowIndex + 1 with no upper bound check.
     */
    public final int getNextWindowIndex(int windowIndex, Period period, Window window, int repeatMode) {
        // Both lookups fill the caller's objects before the index is computed: the period for
        // windowIndex, and window 0 even when the answer turns out to be -1.
        getPeriod(windowIndex, period, false);
        getWindow(0, window);
        if (windowIndex == 0) {
            int defaultNextWindowIndex = 1;
            if (repeatMode == 0) {
                // With exactly one period, count minus one is 0, so mode 0 returns -1; with three
                // periods it stays 1 and window 1 is loaded.
                if (getPeriodCount() - 1 == 0) {
                    defaultNextWindowIndex = -1;
                }
            } else if (repeatMode == 1) {
                defaultNextWindowIndex = 0;
            } else {
                // Repeat modes other than 0, 1 and 2 throw, but only when windowIndex is 0.
                if (repeatMode != 2) {
                    throw new IllegalStateException();
                }
                if (getPeriodCount() - 1 == 0) {
                    defaultNextWindowIndex = 0;
                }
            }

            if (defaultNextWindowIndex == -1) {
                return -1;
            }
            // The window object is refilled for the chosen index, so the caller sees the next
            // window's data.
            getWindow(defaultNextWindowIndex, window);
            return defaultNextWindowIndex;
        }
        // On this path the window object still holds window 0, not the returned index.
        return windowIndex + 1;
    }

    public final Window getWindowUnchecked(int windowIndex, Window window) {
        return getWindow(windowIndex, window);
    }

    public final boolean isEmpty() {
        return getPeriodCount() == 0;
    }
}
