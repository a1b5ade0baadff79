/*
 * CharSequence that also accepts a char inserted at an index and an appended Pattern.
 */
package app.core;

import java.util.regex.Pattern;

public interface MatchableCharSequence extends CharSequence {
    void insertChar(char ch, int index);

    void appendPattern(Pattern pattern);
}
