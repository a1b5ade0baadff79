/*
 * Singleton character matcher whose a returns false for every char.
 */
package app.core;

import app.core.oaa;

public final class NoCharMatcher extends oaa {
    public static final NoCharMatcher INSTANCE = new NoCharMatcher();

    @Override
    public final boolean a(char c) {
        return false;
    }
}
