/*
 * Static helpers that append int values as decimal text with an optional minus sign and optional
 * zero padding, and read a two-digit number from characters. Values below 100 are written digit by
 * digit, with a multiply-and-shift in place of division by 10; larger values go through
 * Integer.toString.
 */
package app.core;

import java.io.IOException;

/** Utility class for writing and parsing decimal numbers. */
public final class NumberFormatUtil {
    public static final int ZERO = 0;
    public static final double LOG_10 = Math.log(10);

    /** Append the number to the appendable, ensuring that at least the minimum digits are present. */
    public static void appendPadded(Appendable appendable, int num, int minDigits) throws IOException {
        if (num < 0) {
            appendable.append('-');
            // Negating MIN_VALUE would overflow, so its digits are written directly; the padding
            // loop starts at 10 because "2147483648" already has 10 digits.
            if (num == Integer.MIN_VALUE) { // can't multiply by -1
                for (int i = 10; i < minDigits; i++)
                    appendable.append('0');
                appendable.append("2147483648");
                return;
            }
            num = -num;
        }

        if (num < 10) {
            for (int i = 1; i < minDigits; i++)
                appendable.append('0');
        } else if (num < 100) {
            for (int i = 2; i < minDigits; i++)
                appendable.append('0');
            // For example, num 47 gives (48 * 13421772) >> 27 = 4, and r10 = 47 - 32 - 8 = 7.
            int q10 = (((num + 1) * 13_421_772) >> 27); // div 10
            int r10 = num - (q10 << 3) - (q10 << 1);
            appendable.append((char) ('0' + q10));
            num = r10;
        } else {
            final int len;
            if (num < 1000)
                len = 3;
            else if (num < 10000)
                len = 4;
            else
                len = (int) (Math.log(num) / LOG_10) + 1;
            // Zeros are added only when minDigits exceeds the length; for example, 123 with
            // minDigits 5 gives "00123".
            for (int i = len; i < minDigits; i++)
                appendable.append('0');
            appendable.append(Integer.toString(num));
            return;
        }

        appendable.append((char) ('0' + num));
    }

    /** Append the positive number to the appendable. Negative numbers have the minus sign. */
    public static void appendInt(Appendable appendable, int num) throws IOException {
        if (num < 0) {
            appendable.append('-');
            if (num == Integer.MIN_VALUE) { // can't multiply by -1
                appendable.append("2147483648");
                return;
            }
            num = -num;
        }

        // Single digits need no work here and fall through to the one-character append below.
        if (num < 10) {
        } else if (num < 100) {
            int q10 = (((num + 1) * 13_421_772) >> 27); // div 10
            int r10 = num - (q10 << 3) - (q10 << 1);
            appendable.append((char) ('0' + q10));
            num = r10;
        } else {
            appendable.append(Integer.toString(num));
            return;
        }

        appendable.append((char) ('0' + num));
    }

    /** @return 2-digit integer */
    public static int parseTwoDigits(int pos, CharSequence chars) {
        // Both characters are read relative to '0'; for example, "07" gives 0 * 10 + 7 = 7. pos +
        // 1 must be within the sequence, or charAt throws.
        int d1 = chars.charAt(pos) - '0';
        int d2 = chars.charAt(pos + 1) - '0';
        return d1 * 10 + d2;
    }
}
