/*
 * Immutable pair of a boolean value and an optional error, with two shared instances for the
 * error-free true and false cases.
 */
package app.core;

import app.core.jfa;

public final class Cancellation {
    /**
     * Both shared instances are null when jfa.G is true, so code that reads them must handle null
     * or build its own Cancellation.
     */
    public static Cancellation TRUE_RESULT;
    public static Cancellation FALSE_RESULT;

    // No shared instances are created when jfa.G is set
    static {
        if (jfa.G) {
            FALSE_RESULT = null;
            TRUE_RESULT = null;
        } else {
            FALSE_RESULT = new Cancellation(null, false);
            TRUE_RESULT = new Cancellation(null, true);
        }
    }

    public final boolean value;
    public final Throwable error;
    public Cancellation(final Throwable error, final boolean value) {

        this.value = value;
        this.error = error;

    }


}
