/*
 * Shared raa whose apply casts its argument to String and always returns null; a non-String
 * argument throws ClassCastException.
 */
package app.core;

import java.util.List;

import app.core.be8;
import app.core.raa;

public final class StringFunction implements raa {
    public static final StringFunction INSTANCE = new StringFunction();

    @Override
    public final Object apply(Object entry) {
        String suggestions = (String) entry;
        List els = be8.l_3;
        return null;
    }
}
