/*
 * Detects ISO-2022 encodings in a byte buffer by counting the escape sequences it recognises. A
 * shared scorer scans the bytes once and returns a score from 0 to 100. Each nested prober passes
 * its own sequence table, returns null when the score is 0 and otherwise a DetectionResult
 * carrying the score, and reports its encoding name.
 */
package app.core;

public abstract class Iso2022Prober extends AudioSinkBase {
    // ESC (27) starts an escape sequence; SO/SI (14/15) are shift bytes.
    public static int countEscapeScore(byte[] data, int length, byte[][] sequences) {
        // hits counts matched sequences, misses counts ESC bytes that start no known sequence, and
        // shifts counts SO or SI bytes.
        int hits = 0;
        int shifts = 0;
        int misses = 0;
        scan:
        for (int pos = 0; pos < length; pos = pos + 1) {
            if (data[pos] == 27) {
                // Sequences are tried in table order and the first full match wins; a sequence
                // that would run past length is skipped.
                for (int s = 0; s < sequences.length; s++) {
                    byte[] sequence = sequences[s];
                    if (length - pos >= sequence.length) {
                        // Comparison starts at index 1 because data[pos] already matched the
                        // leading ESC that every table entry starts with.
                        int k = 1;
                        while (true) {
                            if (k >= sequence.length) {
                                hits++;
                                // Jumps past the matched sequence; with the loop's own increment,
                                // the next check starts right after it.
                                pos += sequence.length - 1;
                                continue scan;
                            }
                            if (sequence[k] != data[pos + k]) {
                                break;
                            }
                            k++;
                        }
                    }
                }
                misses++;
            }
            byte b = data[pos];
            if (b == 14 || b == 15) {
                shifts++;
            }
        }
        // With no matched sequence the result is 0 whatever the shift count, and the probers treat
        // 0 as no detection.
        if (hits == 0) {
            return 0;
        }
        // The score is (hits - misses) * 100 / (hits + misses), minus 10 for each unit by which
        // hits plus shifts falls short of 5, with a floor of 0. For example, 3 hits, 1 miss and no
        // shifts give 200 / 4 = 50, minus 20, which is 30; 2 hits, no misses and 3 shifts give
        // 100.
        int score = ((hits * 100) - (misses * 100)) / (misses + hits);
        int total = hits + shifts;
        if (total < 5) {
            score -= (5 - total) * 10;
        }
        if (score < 0) {
            return 0;
        }
        return score;
    }

    public static final class Iso2022CnProber extends Iso2022Prober {
        public byte[][] escapeSequences = {new byte[]{27, 36, 41, 65}, new byte[]{27, 36, 41, 71}, new byte[]{27, 36, 42, 72}, new byte[]{27, 36, 41, 69}, new byte[]{27, 36, 43, 73}, new byte[]{27, 36, 43, 74}, new byte[]{27, 36, 43, 75}, new byte[]{27, 36, 43, 76}, new byte[]{27, 36, 43, 77}, new byte[]{27, 78}, new byte[]{27, 79}};

        @Override
        public final DetectionResult createHolder(DetectionInput input) {
            int countEscapeScore = Iso2022Prober.countEscapeScore(input.bytes, input.length, this.escapeSequences);
            if (countEscapeScore == 0) {
                return null;
            }
            return new DetectionResult(input, this, countEscapeScore);
        }

        @Override
        public final String getName() {
            return "ISO-2022-CN";
        }
    }

    public static final class Iso2022KrProber extends Iso2022Prober {
        public byte[][] escapeSequences = {new byte[]{27, 36, 41, 67}};

        @Override
        public final DetectionResult createHolder(DetectionInput input) {
            int countEscapeScore = Iso2022Prober.countEscapeScore(input.bytes, input.length, this.escapeSequences);
            if (countEscapeScore == 0) {
                return null;
            }
            return new DetectionResult(input, this, countEscapeScore);
        }

        @Override
        public final String getName() {
            return "ISO-2022-KR";
        }
    }

    public static final class Iso2022JpProber extends Iso2022Prober {
        public byte[][] escapeSequences = {new byte[]{27, 36, 40, 67}, new byte[]{27, 36, 40, 68}, new byte[]{27, 36, 64}, new byte[]{27, 36, 65}, new byte[]{27, 36, 66}, new byte[]{27, 38, 64}, new byte[]{27, 40, 66}, new byte[]{27, 40, 72}, new byte[]{27, 40, 73}, new byte[]{27, 40, 74}, new byte[]{27, 46, 65}, new byte[]{27, 46, 70}};

        @Override
        public final DetectionResult createHolder(DetectionInput input) {
            int countEscapeScore = Iso2022Prober.countEscapeScore(input.bytes, input.length, this.escapeSequences);
            if (countEscapeScore == 0) {
                return null;
            }
            return new DetectionResult(input, this, countEscapeScore);
        }

        @Override
        public final String getName() {
            return "ISO-2022-JP";
        }
    }
}
