/*
 * Finds word ranges using a locale's word BreakIterator. A word starts at a letter or digit code
 * point and ends where the next character is neither, or at the end of the text. setText3 must be
 * called before searching so the iterator and the text match. getNextRange scans forward from a
 * position and getPreviousRange scans backward; both return null when no word qualifies.
 */
package app.core;

import java.text.BreakIterator;
import java.util.Locale;

public final class WordSegmenter extends TextSegmenter {
    public BreakIterator iterator;
    public static WordSegmenter cachedInstance;

    public WordSegmenter(Locale locale) {
        this.iterator = BreakIterator.getWordInstance(locale);
    }

    /**
     * Updates the text and the iterator together; ranges computed after only one of them changed
     * would use mismatched boundaries.
     */
    public final void setText3(String str) {
        this.text = str;
        BreakIterator breakIterator = this.iterator;
        if (breakIterator == null) {
            breakIterator = null;
        }
        breakIterator.setText(str);
    }

    /**
     * Null on empty text or a start at or past the end; a negative start is clamped to 0. Example
     * on "hi there" from 2: the space is skipped to boundary 3, the following boundary is 8, and
     * isWordEnd(8) is true, giving 3 to 8.
     */
    @Override
    public final int[] getNextRange(int i) {
        if (getText().length() <= 0 || i >= getText().length()) {
            return null;
        }
        int i3 = i < 0 ? 0 : i;
        // The second clause holds only when the first fails, so this loop simply advances
        // boundaries until a word character is reached.
        while (!isWordChar(i3) && !(isWordChar(i3) && (i3 == 0 || !isWordChar(i3 - 1)))) {
            BreakIterator breakIterator = this.iterator;
            if (breakIterator == null) {
                breakIterator = null;
            }
            i3 = breakIterator.following(i3);
            if (i3 == -1) {
                return null;
            }
        }
        BreakIterator breakIterator3 = this.iterator;
        if (breakIterator3 == null) {
            breakIterator3 = null;
        }
        int iFollowing3 = breakIterator3.following(i3);
        // The boundary after the start must close a word, or no range is returned.
        if (iFollowing3 == -1 || !isWordEnd(iFollowing3)) {
            return null;
        }
        return createSegment(i3, iFollowing3);
    }

    /**
     * Null on empty text or a position at or before 0; positions past the end are clamped to the
     * length. Example on "hi there" from 8: position 7 is a letter, preceding(8) is 3, and
     * position 2 is a space, giving 3 to 8.
     */
    @Override
    public final int[] getPreviousRange(int i) {
        int length = getText().length();
        if (length <= 0 || i <= 0) {
            return null;
        }
        int i2 = i > length ? length : i;
        while (i2 > 0 && !isWordChar(i2 - 1) && !isWordEnd(i2)) {
            BreakIterator breakIterator = this.iterator;
            if (breakIterator == null) {
                breakIterator = null;
            }
            i2 = breakIterator.preceding(i2);
            if (i2 == -1) {
                return null;
            }
        }
        BreakIterator breakIterator2 = this.iterator;
        if (breakIterator2 == null) {
            breakIterator2 = null;
        }
        int iPreceding = breakIterator2.preceding(i2);
        // The preceding boundary must begin a word: a word character with no word character before
        // it.
        if (iPreceding == -1 || !isWordChar(iPreceding) || (iPreceding != 0 && isWordChar(iPreceding - 1))) {
            return null;
        }
        return createSegment(iPreceding, i2);
    }

    /**
     * True when the previous character is a word character and the position is the text end or a
     * non-word character.
     */
    public final boolean isWordEnd(int position) {
        return position > 0 && isWordChar(position - 1) && (position == getText().length() || !isWordChar(position));
    }

    /**
     * Out-of-range positions count as non-word. Indexing is by char, so codePointAt joins a
     * surrogate pair starting here.
     */
    public final boolean isWordChar(int position) {
        if (position < 0 || position >= getText().length()) {
            return false;
        }
        int cp = getText().codePointAt(position);
        return Character.isLetterOrDigit(cp);
    }

}
