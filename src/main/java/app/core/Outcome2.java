/*
 * Base type with two shown outcomes: a shared Empty singleton, and Loading, which carries no
 * state.
 */
package app.core;

public abstract class Outcome2 {

    public static final class Empty extends Outcome2 {
        public static final Empty INSTANCE = new Empty();
    }

    public static final class Loading extends Outcome2 {
    }
}
