/*
 * Both methods scan text only between start and end. They skip to the first numeral and read the
 * run that follows, so any label text before the number is ignored.
 */
package app.core;

/**
 * Reads the number of a heading line: the first run of digits, or of Chinese numerals up to 99.
 */
public final class NumberParser {
    private static final String DIGITS = "一二三四五六七八九";

    /** Throws NumberFormatException when the range holds no digit. */
    public static int parseArabic(int start, int end, CharSequence text) {
        // Example: for "Chapter 12:", i skips to the 1 and j stops after the 2, giving 12. A range
        // without digits leaves i equal to j, and parseInt of the empty string throws. A run too
        // long for int throws too.
        int i = start;
        while (i < end && !Character.isDigit(text.charAt(i))) i++;
        int j = i;
        while (j < end && Character.isDigit(text.charAt(j))) j++;
        return Integer.parseInt(text.subSequence(i, j).toString());
    }

    /** Throws NumberFormatException when the range holds no Chinese numeral. */
    public static int parseChinese(int start, int end, CharSequence text) {
        int i = start;
        while (i < end && DIGITS.indexOf(text.charAt(i)) < 0 && text.charAt(i) != '十') i++;
        if (i == end) throw new NumberFormatException();
        int value = 0;
        int digit = -1;
        for (; i < end; i++) {
            char c = text.charAt(i);
            if (c == '十') {
                // A 十 with no digit before it counts as 10. Worked cases: 十二 gives 10 from 十, then
                // 二 sets digit 2, for 12. 二十 gives 2 × 10 = 20. 三十五 gives 35, and 九十九 gives 99.
                value += (digit < 0 ? 1 : digit) * 10;
                digit = -1;
            } else if (DIGITS.indexOf(c) >= 0) {
                digit = DIGITS.indexOf(c) + 1;
            } else {
                // The first other character ends the number, so 十二章 reads as 12.
                break;
            }
        }
        return digit < 0 ? value : value + digit;
    }
}
