/*
 * Turns a path-data string into a list of PathSegment. The string is cut before each ASCII letter
 * other than e and E, and each piece is trimmed. The piece's first character becomes the command
 * and the rest is split into floats, except that z and Z pieces get no numbers. PathDataBuilder
 * collects the segments through add, and null input returns EmptyList.INSTANCE.
 */
package app.core;

import java.util.List;

public final class PathDataParser {
    public static final int DEFAULT_FLAGS = 0;

    static {
        // reading the field makes sure ItemInfo is initialized
        int flags = ItemInfo.FLAGS;
    }

    public static final List<PathSegment> parse(String s) {
        List list;

        if (s == null) {
            list = EmptyList.INSTANCE;
        } else {
            PathDataBuilder builder = new PathDataBuilder();
            builder.segments.clear();
            int i = 0;
            int i2;
            // The scan starts at index 1 so the letter at i is not itself a cut point; after each
            // piece i moves to the letter found and the increment steps past it. Example: "M1,2L3
            // 4" gives "M1,2" then "L3 4".
            for (i2 = 1; i2 < s.length(); i2++) {
                // advance to the next command letter; 'e' and 'E' belong to exponents
                for (; i2 < s.length(); i2++) {
                    char charAt = s.charAt(i2);
                    // The products are non-positive only for chars from 'A' to 'Z' or 'a' to 'z'
                    // inclusive, so this tests for an ASCII letter.
                    if (((charAt - 90) * (charAt - 65) <= 0 || (charAt - 122) * (charAt - 97) <= 0) && charAt != 'e'
                            && charAt != 'E') {
                        break;
                    }
                }
                String before = s.substring(i, i2);
                // trims characters up to ' ' from both ends
                int j = before.length() - 1;
                int l = 0;
                boolean startFound = false;
                while (l <= j) {
                    boolean condition = Comparisons.compare(before.charAt(!startFound ? l : j), 32) <= 0;
                    if (!startFound) {
                        if (!condition) {
                            startFound = true;
                            continue;
                        }
                        l++;
                        continue;
                    }
                    if (!condition) {
                        break;
                    }
                    j--;
                }
                String data = before.subSequence(l, j + 1).toString();
                // Pieces that trim to nothing, such as spaces before the first command, add no
                // segment.
                if (data.length() > 0) {
                    float[] fArr;
                    if (data.charAt(0) != 'z' && data.charAt(0) != 'Z') {
                        int length = data.length();
                        // Sized to the piece length, which bounds how many numbers it can hold,
                        // then copied to exactly p1 entries below.
                        float[] values = new float[length];
                        int p1 = 0;
                        int i5;
                        // A number ends at a space or comma, at a '-' that is neither first nor
                        // after e/E, or at a second '.'. In the last two cases keepChar leaves
                        // that char to start the next number. Example: "1-2" gives 1 and -2,
                        // "0.5.5" gives 0.5 and 0.5, and runs of separators yield nothing.
                        for (int p2 = 1; p2 < length; p2 = i5) {
                            boolean seenDot = false;
                            boolean exponent = false;
                            boolean keepChar = false;
                            boolean done = false;
                            for (i5 = p2; i5 < data.length(); i5++) {
                                char charAt2 = data.charAt(i5);
                                if (charAt2 == ' ' || charAt2 == ',') {
                                    exponent = false;
                                    done = true;
                                } else if (charAt2 == '-') {
                                    if (i5 == p2 || exponent) {
                                        exponent = false;
                                    } else {
                                        keepChar = true;
                                        exponent = false;
                                        done = true;
                                    }
                                } else if (charAt2 != '.') {
                                    exponent = charAt2 == 'e' || charAt2 == 'E';
                                } else if (!seenDot) {
                                    exponent = false;
                                    seenDot = true;
                                } else {
                                    keepChar = true;
                                    exponent = false;
                                    done = true;
                                }
                                if (done) {
                                    break;
                                }
                            }
                            if (p2 < i5) {
                                // Float.parseFloat throws NumberFormatException on a token it
                                // cannot read, such as a lone "e".
                                values[p1] = Float.parseFloat(data.substring(p2, i5));
                                p1++;
                            }
                            if (!keepChar) {
                                i5++;
                            }
                        }
                        if (p1 < 0) {
                            throw new IllegalArgumentException();
                        }
                        if (length < 0) {
                            throw new IndexOutOfBoundsException();
                        }
                        int min = Math.min(p1, length);
                        fArr = new float[p1];
                        System.arraycopy(values, 0, fArr, 0, min);
                    } else {
                        fArr = new float[0];
                    }
                    builder.add(data.charAt(0), fArr);
                }
                i = i2;
            }
            // Handles a final one-letter piece the loop never reaches. For "M1 2z", i ends at 'z'
            // with i2 one past it, so 'z' is added with no numbers. This also covers a one-char
            // string like "z", while an empty string adds nothing.
            if (i2 - i == 1 && i < s.length()) {
                builder.add(s.charAt(i), new float[0]);
            }
            list = builder.segments;
        }
        return list;
    }
}
