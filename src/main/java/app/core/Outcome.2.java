package app.core;

import app.core.jfa;

public final class Outcome {
    public static Outcome TRUE_RESULT;
    public static Outcome FALSE_RESULT;

    // No shared instances are created when jfa.G is set
    static {
        if (jfa.G) {
            FALSE_RESULT = null;
            TRUE_RESULT = null;
        } else {
            FALSE_RESULT = new Outcome(null, false);
            TRUE_RESULT = new Outcome(null, true);
        }
    }

    public final boolean value;
    public final Throwable error;
    public Outcome(final Throwable error, final boolean value) {

        this.value = value;
        this.error = error;

    }


}
