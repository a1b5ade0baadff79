/*
 * Text helpers that strip indentation from multi-line strings. trimIndent finds the smallest
 * leading-whitespace width among non-blank lines and removes that many characters from every kept
 * line. trimMargin removes everything up to and including a '|' that follows only whitespace. Both
 * drop the first and last lines when they are blank and join the rest with newlines.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TextIndent extends CoroutineUtils {

    public static final String trimIndent(String text) {
        // The split lines are reused for both the indent scan and the output pass.
        List<String> lines = TextSearchKt.lines(text);
        ArrayList nonBlankLines = new ArrayList<>();
        Iterator<String> iterator = lines.iterator();
        while (iterator.hasNext()) {
            String line = iterator.next();
            // Blank lines are left out so they cannot pull the minimum indent down to zero.
            if (!StringUtils.isBlank(line)) {
                nonBlankLines.add(line);
            }
        }
        ArrayList indents = new ArrayList<>(Collections2.collectionSizeOrDefault(nonBlankLines));
        Iterator it = nonBlankLines.iterator();
        while (it.hasNext()) {
            String line = (String) it.next();
            int length = line.length();
            int count = 0;
            while (true) {
                if (count >= length) {
                    count = -1;
                    break;
                }
                // The loop stops at the first non-whitespace character, so count ends up as the
                // indent width.
                if (!FlowUtils.isWhitespaceOrSpace(line.charAt(count))) {
                    break;
                }
                count++;
            }
            // a line made only of whitespace counts its full length
            if (count == -1) {
                count = line.length();
            }
            indents.add(Integer.valueOf(count));
        }
        Iterator minIterator = indents.iterator();
        Comparable minElem;
        // With no non-blank lines the minimum stays null and becomes 0 below, so no characters are
        // removed.
        if (!minIterator.hasNext()) {
            minElem = null;
        } else {
            minElem = (Comparable) minIterator.next();
            while (minIterator.hasNext()) {
                Comparable candidate = (Comparable) minIterator.next();
                if (minElem.compareTo(candidate) > 0) {
                    minElem = candidate;
                }
            }
        }
        Integer minIndent = (Integer) minElem;
        int minCommonIndent = minIndent != null ? minIndent : 0;
        // The builder is sized to the input length.
        int initialCapacity = lines.size() * 0 + text.length();
        int last = AppUtils.lastIndex(lines);
        ArrayList destination = new ArrayList<>();
        Iterator<String> lineIterator = lines.iterator();
        int index = 0;
        while (lineIterator.hasNext()) {
            String line = lineIterator.next();
            int nextIndex = index + 1;
            // Guards against int overflow of the line counter.
            if (index < 0) {
                AppUtils.throwIndexOverflow();
                throw null;
            }
            String item;
            // Middle lines are always kept; the first and last lines only if non-blank. Example:
            // "\n    a\n      b\n" splits into "", "    a", "      b", ""; the blank ends are
            // dropped, the minimum indent is 4, and the result is "a\n  b".
            if (index != 0 && index != last || !StringUtils.isBlank(line)) {
                if (minCommonIndent < 0) {
                    String message = InlineHelpers.concat("Requested character count ", minCommonIndent, " is less than zero.");
                    throw new IllegalArgumentException(message.toString());
                }
                int dropCount = line.length();
                // A line shorter than the indent, such as a blank middle line, loses all its
                // characters instead of failing in substring.
                if (minCommonIndent <= dropCount) {
                    dropCount = minCommonIndent;
                }
                String dropped = line.substring(dropCount);
                item = dropped != null ? dropped : line;
            } else {
                item = null;
            }
            if (item != null) {
                destination.add(item);
            }
            index = nextIndex;
        }
        StringBuilder builder = new StringBuilder(initialCapacity);
        // Kept lines are joined with "\n" between them.
        ListUtil.joinTo(destination, builder, "\n", null, 124);
        return builder.toString();
    }

    public static String trimMargin(String text) {
        if (!(!StringUtils.isBlank("|"))) {
            throw new IllegalArgumentException("marginPrefix must be non-blank string.".toString());
        }
        List<String> lines = TextSearchKt.lines(text);
        int initialCapacity = (lines.size() * 0) + text.length();
        int last = AppUtils.lastIndex(lines);
        ArrayList destination = new ArrayList<>();
        Iterator<String> iterator = lines.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            String item = null;
            String line = iterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
                AppUtils.throwIndexOverflow();
                throw null;
            }
            // Same rule as in trimIndent: a blank first or last line is dropped and every other
            // line is kept.
            if (index != 0 && index != last || !StringUtils.isBlank(line)) {
                int length = line.length();
                int firstNonWhitespace = 0;
                while (true) {
                    if (firstNonWhitespace >= length) {
                        firstNonWhitespace = -1;
                        break;
                    }
                    if (!FlowUtils.isWhitespaceOrSpace(line.charAt(firstNonWhitespace))) {
                        break;
                    }
                    firstNonWhitespace++;
                }
                // The margin is stripped only when '|' is the first non-whitespace character; "
                // |  x" becomes "  x", while "a|b" stays as it is.
                if (firstNonWhitespace != -1 && line.startsWith("|", firstNonWhitespace)) {
                    item = line.substring(firstNonWhitespace + 1);
                }
                // Lines without a margin, including blank middle lines, are kept unchanged.
                if (item == null) {
                    item = line;
                }
            }
            if (item != null) {
                destination.add(item);
            }
            index = nextIndex;
        }
        StringBuilder builder = new StringBuilder(initialCapacity);
        ListUtil.joinTo(destination, builder, "\n", null, 124);
        return builder.toString();
    }
}
