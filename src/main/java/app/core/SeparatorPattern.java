/*
 * Holds a zero constant; its static initializer also compiles a punctuation character-class
 * pattern.
 */
package app.core;

import java.util.regex.Pattern;

public final class SeparatorPattern {
    public static final int ZERO;

    static {
        ZERO = 0;
        Pattern.compile("[-_./;:]");
    }
}
