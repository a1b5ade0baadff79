package app.core;

public abstract class CharPredicate implements ObjectPredicate
{

    public abstract boolean test(char ch);

    /**
     * Evaluates this predicate on the given argument.
     *
     * @param obj the input argument, a {@link Character}
     * @return {@code true} if the input argument matches the predicate,
     * otherwise {@code false}
     */
    @Override
    public final boolean matches(Object obj) {
        // Non-Character input throws ClassCastException, and null throws NullPointerException on
        // unboxing.
        return test((Character) obj);
    }
}
