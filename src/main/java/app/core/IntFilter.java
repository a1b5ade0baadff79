/*
 * Singleton predicate that accepts an int exactly when ValueCodes.fromNumber maps it to a nonzero
 * code.
 */
package app.core;

public final class IntFilter implements IntPredicate {
    public static final IntFilter INSTANCE = new IntFilter();

    @Override
    public final boolean accept(int i) {
        return ValueCodes.fromNumber(i) != 0;
    }
}
