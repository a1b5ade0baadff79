/*
 * Named screen-size classes, each carrying a width in dp.
 */
package app.core;

/** Enumeration of screen sizes. */
public enum ScreenSize {

    Small(360),
    Normal(600),
    Medium(840),
    Large(1280),
    /**
     * Integer.MAX_VALUE widened to float becomes 2147483648.0, so XLarge has no practical upper
     * width.
     */
    XLarge(Integer.MAX_VALUE);

    public final float widthDp;

    ScreenSize(float widthDp) {
        this.widthDp = widthDp;
    }
}
