/*
 * Steps through text one user-perceived character at a time, using a locale-specific character
 * BreakIterator. setText2 loads a string into both the inherited text field and the iterator.
 * After that, nextRange returns the range of the character at or after an offset, and
 * previousRange returns the one ending at or before it. Both return null when no such character
 * exists.
 */
package app.core;

import java.text.BreakIterator;
import java.util.Locale;

public final class CharacterBreakHelper extends SegmentIteratorBase {
    public static CharacterBreakHelper instance;
    public BreakIterator breakIterator;

    public CharacterBreakHelper(Locale locale) {
        this.breakIterator = BreakIterator.getCharacterInstance(locale);
    }

    @Override
    public final int[] nextRange(int i) {
        // Empty text, or an offset at or past the end, gives null. A negative offset is clamped to
        // 0.
        int length = getText().length();
        if (length <= 0) {
            return null;
        }
        if (i >= length) {
            return null;
        }
        int start = 0;
        if (i >= 0) {
            start = i;
        }
        // If start is not a boundary (for example, inside a surrogate pair), it advances to the
        // following boundary and tries again. A boundary start returns the range up to the next
        // boundary, and -1 (DONE) from following means there is none, so null. Example: for text
        // "ab", i=0 gives getRange(0, 1).
        while (true) {
            BreakIterator breakIterator = this.breakIterator;
            if (breakIterator == null) {
                breakIterator = null;
            }
            if (breakIterator.isBoundary(start)) {
                BreakIterator breakIterator2 = this.breakIterator;
                int following = (breakIterator2 == null ? null : breakIterator2).following(start);
                if (following == -1) {
                    return null;
                }
                return getRange(start, following);
            }
            BreakIterator breakIterator3 = this.breakIterator;
            if (breakIterator3 == null) {
                breakIterator3 = null;
            }
            int nextBoundary = breakIterator3.following(start);
            if (nextBoundary == -1) {
                return null;
            }
            start = nextBoundary;
        }
    }

    @Override
    public final int[] previousRange(int i) {
        // Mirrors nextRange. An offset of 0 or below gives null, and an offset past the end is
        // clamped to the length. The result runs from the boundary preceding i up to i, and a
        // non-boundary i first steps back to the preceding boundary. Example: for "ab", i=5 clamps
        // to 2 and gives getRange(1, 2).
        int length = getText().length();
        if (length <= 0) {
            return null;
        }
        if (i <= 0) {
            return null;
        }
        if (i > length) {
            i = length;
        }
        while (true) {
            BreakIterator breakIterator = this.breakIterator;
            if (breakIterator == null) {
                breakIterator = null;
            }
            if (breakIterator.isBoundary(i)) {
                BreakIterator breakIterator2 = this.breakIterator;
                int preceding = (breakIterator2 == null ? null : breakIterator2).preceding(i);
                if (preceding == -1) {
                    return null;
                }
                return getRange(preceding, i);
            }
            BreakIterator breakIterator3 = this.breakIterator;
            if (breakIterator3 == null) {
                breakIterator3 = null;
            }
            int previousBoundary = breakIterator3.preceding(i);
            if (previousBoundary != -1) {
                i = previousBoundary;
            } else {
                return null;
            }
        }
    }

    public final void setText2(String str) {
        // Setting both here keeps the iterator's boundary queries on the same string as this.text.
        // Load text this way before calling nextRange or previousRange.
        this.text = str;
        BreakIterator breakIterator = this.breakIterator;
        if (breakIterator == null) {
            breakIterator = null;
        }
        breakIterator.setText(str);
    }

}
