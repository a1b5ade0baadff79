/*
 * Static holder whose index is 0 once the class has initialized.
 */
package app.core;

public final class DefaultSettings5 {
    public static final int defaultIndex;

    static {
        defaultIndex = 0;
        new BooleanHolder(Boolean.TRUE);
    }
}
