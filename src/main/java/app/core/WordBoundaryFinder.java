/*
 * Creates TextRun objects for ranges of a character sequence, with separate methods for range,
 * plain, styled, link and markup runs.
 */
package app.core;

public interface WordBoundaryFinder {

    TextRun createRunInRange(int leftIndex2, int rightIndex2, CharSequence text, int index, int leadingWhitespaceCount);

    TextRun createPlainRun(int end, int start, CharSequence text);

    TextRun createStyledRun(int end, int start, CharSequence text);

    TextRun createLinkRun(int end, int start, CharSequence text);

    TextRun createMarkupRun(int leftIndex2, int rightIndex2, CharSequence str);

    final class Defaults {

        /**
         * Builds a zero-width run at offset, passing 0 as index and the full source length as
         * leadingWhitespaceCount.
         */
        public static TextRun createAtPosition(WordBoundaryFinder wordBoundaryFinder, CharSequence source, int offset) {

            return wordBoundaryFinder.createRunInRange(offset, offset, source, 0, source.length());
        }
    }
}
