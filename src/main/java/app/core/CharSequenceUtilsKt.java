/*
 * Returns the first or last character of a character sequence, throwing NoSuchElementException
 * with its own message when the sequence is empty instead of letting charAt fail with an index
 * error.
 */
package app.core;

import java.util.NoSuchElementException;

public class CharSequenceUtilsKt extends CharJVMKt {
    public static final char firstChar(CharSequence charSequence) {
        if (!(charSequence.length() == 0)) {
            return charSequence.charAt(0);
        }
        throw new NoSuchElementException("Char sequence is empty.");
    }

    public static final char lastChar(CharSequence charSequence) {
        if (!(charSequence.length() == 0)) {
            return charSequence.charAt(CharJVMKt.getLastIndex(charSequence));
        }
        throw new NoSuchElementException("Char sequence is empty.");
    }
}
