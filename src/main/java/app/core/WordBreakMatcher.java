/*
 * Matches a character that ends a typed word: any whitespace, or a place where
 * TextScanner.SENTENCE_END matches.
 */
package app.core;

/**
 * Matches where a typed word ends: a white space or a sentence end.
 */
public final class WordBreakMatcher implements CharSequenceSearch.CharMatcher {
    @Override
    public final boolean matches(char c, int index, CharSequence text) {
        return Character.isWhitespace(c) || TextScanner.SENTENCE_END.matches(c, index, text);
    }
}
