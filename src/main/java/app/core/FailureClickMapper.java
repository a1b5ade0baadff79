/*
 * Shared stateless mapper that turns its argument, cast to Throwable, into one fixed label string.
 */
package app.core;

import app.core.raa;

public final class FailureClickMapper implements raa {
    public static final FailureClickMapper INSTANCE = new FailureClickMapper();

    @Override
    public final Object apply(Object o) {
        Throwable throwable = (Throwable) o;
        return "failure_click_attok";
    }
}
