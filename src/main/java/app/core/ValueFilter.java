/*
 * Stateless int filter, shared through one instance, that accepts only 0 and 1.
 */
package app.core;

public final class ValueFilter implements IntFilter {
    public static final ValueFilter INSTANCE = new ValueFilter();

    @Override
    public final boolean accept(int i) {
        return i == 0 || i == 1;
    }
}
