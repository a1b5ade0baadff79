/*
 * Five range finders share one cascade. Each searches with the configured delimiter; while the
 * result is longer than maxLength, it repeats the same search with FALLBACK and then LAST_RESORT,
 * returning null if a retry finds nothing. A range that is still too long is cut to maxLength, and
 * its end is pulled back to just past the last word-break match. The methods differ in which side
 * the cut keeps: styled and plain keep the start, link and markup keep the end, and
 * createRunInRange anchors on the start argument.
 */
package app.core;

/**
 * Finds a range with the given matcher. When the range is longer than maxLength it retries with
 * coarser matchers and finally cuts the range to maxLength, preferring a word break.
 */
public class LengthLimitedFinder implements WordBoundaryFinder {
    public final CharSequenceSearch.CharMatcher delimiter;
    /**
     * Passed unchanged to every Checks search.
     */
    public final boolean inclusive;
    /**
     * Zero or negative disables every length check, because each test requires maxLength > 0. The
     * one-argument constructor passes -1.
     */
    public final int maxLength;
    /**
     * Predicate handed to CharSequenceSearch.lastIndexOfMatch to find where a cut range may end.
     */
    public final Predicate2 wordBreaks;

    public LengthLimitedFinder(CharSequenceSearch.CharMatcher delimiter) {
        this(delimiter, true, -1);
    }


    public LengthLimitedFinder(CharSequenceSearch.CharMatcher delimiter, boolean inclusive, int maxLength) {
        this.delimiter = delimiter;
        this.inclusive = inclusive;
        this.maxLength = maxLength;
        this.wordBreaks = new Predicate2(2);
    }

    @Override
    public final IntRange createStyledRun(int start, int end, CharSequence sequence){
        CharSequenceSearch.CharMatcher delimiter = this.delimiter;
        IntRange range = Checks.findStyledRange(sequence, delimiter, start, end, this.inclusive);
        if (range == null) {
            return null;
        }
        int i = this.maxLength;
        // Example: with maxLength 20, a delimiter range [10, 40) of length 30 triggers the
        // FALLBACK search. A null FALLBACK result then yields null, not the first range.
        if (i > 0 && range.end - range.start > i) {
            IntRange fallback = Checks.findStyledRange(sequence, CharSequenceSearch.CharMatcher.FALLBACK, start, end, this.inclusive);
            if (fallback == null) {
                return null;
            }
            int i3 = this.maxLength;
            if (i3 > 0 && fallback.end - fallback.start > i3) {
                IntRange lastResort = Checks.findStyledRange(sequence, CharSequenceSearch.CharMatcher.LAST_RESORT, start, end, this.inclusive);
                if (lastResort == null) {
                    return null;
                }
                int i4 = this.maxLength;
                if (i4 > 0) {
                    int i5 = lastResort.end;
                    int i6 = lastResort.start;
                    if (i5 - i6 > i4) {
                        // The cut keeps the start: LAST_RESORT [10, 40) with maxLength 20 becomes
                        // [10, 30). A word-break match at 25 moves the end to 26, while a match
                        // exactly at 30 leaves [10, 30).
                        IntRange truncated = new IntRange(i6, i6 + i4);
                        int lastIndexOfMatch = CharSequenceSearch.lastIndexOfMatch(sequence, truncated.end, truncated.start, this.wordBreaks);
                        if (lastIndexOfMatch != -1) {
                            int i7 = truncated.end;
                            if (lastIndexOfMatch != i7) {
                                truncated = new IntRange(truncated.start, lastIndexOfMatch + 1);
                            }
                        }
                        return truncated;
                    }
                }
                // Reached when the LAST_RESORT range already fits within maxLength.
                return lastResort;
            }
            return fallback;
        }
        return range;
    }

    @Override
    public final IntRange createLinkRun(int start, int end, CharSequence sequence){
        CharSequenceSearch.CharMatcher delimiter = this.delimiter;
        IntRange range = Checks.findLinkRange(sequence, delimiter, start, end, this.inclusive);
        if (range == null) {
            return null;
        }
        int i = this.maxLength;
        if (i > 0 && range.end - range.start > i) {
            IntRange fallback = Checks.findLinkRange(sequence, CharSequenceSearch.CharMatcher.FALLBACK, start, end, this.inclusive);
            if (fallback == null) {
                return null;
            }
            int i3 = this.maxLength;
            if (i3 > 0 && fallback.end - fallback.start > i3) {
                // Only checked for presence; the fallback range is what gets truncated
                if (Checks.findLinkRange(sequence, CharSequenceSearch.CharMatcher.LAST_RESORT, start, end, this.inclusive) == null) {
                    return null;
                }
                int i4 = this.maxLength;
                if (i4 > 0) {
                    int i5 = fallback.end;
                    if (i5 - fallback.start > i4) {
                        // The cut keeps the fallback's end: fallback [0, 50) with maxLength 20
                        // becomes [30, 50), and a word-break match at 45 then shortens it to [30,
                        // 46).
                        IntRange truncated = new IntRange(i5 - i4, i5);
                        int lastIndexOfMatch = CharSequenceSearch.lastIndexOfMatch(sequence, truncated.end, truncated.start, this.wordBreaks);
                        if (lastIndexOfMatch != -1) {
                            int i6 = truncated.end;
                            if (lastIndexOfMatch != i6) {
                                truncated = new IntRange(truncated.start, lastIndexOfMatch + 1);
                            }
                        }
                        return truncated;
                    }
                }
                return fallback;
            }
            return fallback;
        }
        return range;
    }

    @Override
    public final IntRange createMarkupRun(int start, int end, CharSequence sequence){
        CharSequenceSearch.CharMatcher delimiter = this.delimiter;
        IntRange range = Checks.findMarkupRange(sequence, delimiter, start, end, this.inclusive);
        if (range == null) {
            return null;
        }
        int i = this.maxLength;
        if (i > 0 && range.end - range.start > i) {
            IntRange fallback = Checks.findMarkupRange(sequence, CharSequenceSearch.CharMatcher.FALLBACK, start, end, this.inclusive);
            if (fallback == null) {
                return null;
            }
            int i3 = this.maxLength;
            if (i3 > 0 && fallback.end - fallback.start > i3) {
                IntRange lastResort = Checks.findMarkupRange(sequence, CharSequenceSearch.CharMatcher.LAST_RESORT, start, end, this.inclusive);
                if (lastResort == null) {
                    return null;
                }
                int i4 = this.maxLength;
                if (i4 > 0) {
                    int i5 = lastResort.end;
                    if (i5 - lastResort.start > i4) {
                        // The cut keeps the LAST_RESORT end: [5, 45) with maxLength 20 becomes
                        // [25, 45), and the word-break step may then pull the end back.
                        IntRange truncated = new IntRange(i5 - i4, i5);
                        int lastIndexOfMatch = CharSequenceSearch.lastIndexOfMatch(sequence, truncated.end, truncated.start, this.wordBreaks);
                        if (lastIndexOfMatch != -1) {
                            int i6 = truncated.end;
                            if (lastIndexOfMatch != i6) {
                                truncated = new IntRange(truncated.start, lastIndexOfMatch + 1);
                            }
                        }
                        return truncated;
                    }
                }
                return lastResort;
            }
            return fallback;
        }
        return range;
    }

    @Override
    public final IntRange createRunInRange(int start, int end, CharSequence sequence, int rangeStart, int rangeEnd){
        CharSequenceSearch.CharMatcher delimiter = this.delimiter;
        // Same cascade as the other finders, but each search is also bounded by rangeStart and
        // rangeEnd.
        IntRange range = Checks.findRangeWithin(sequence, delimiter, start, end, rangeStart, rangeEnd, this.inclusive);
        if (range == null) {
            return null;
        }
        int i = this.maxLength;
        if (i > 0 && range.end - range.start > i) {
            IntRange fallback = Checks.findRangeWithin(sequence, CharSequenceSearch.CharMatcher.FALLBACK, start, end, rangeStart, rangeEnd, this.inclusive);
            if (fallback == null) {
                return null;
            }
            int i3 = this.maxLength;
            if (i3 > 0 && fallback.end - fallback.start > i3) {
                IntRange lastResort = Checks.findRangeWithin(sequence, CharSequenceSearch.CharMatcher.LAST_RESORT, start, end, rangeStart, rangeEnd, this.inclusive);
                if (lastResort == null) {
                    return null;
                }
                int i4 = this.maxLength;
                if (i4 > 0 && lastResort.end - lastResort.start > i4) {
                    // Slack left between the start argument and the LAST_RESORT end: maxLength
                    // minus (lastResort.end - start).
                    int i5 = i4 - (lastResort.end - start);
                    // Positive slack widens the range backwards from start to exactly maxLength.
                    // Example: start 30, end 40 and maxLength 20 give slack 10 and the range [20,
                    // 40).
                    if (i5 > 0) {
                        return new IntRange(start - i5, lastResort.end);
                    }
                    // Otherwise the cut end is start + maxLength. Example: start 30, end 70 and
                    // maxLength 20 give slack -20 and cut end 50. A word-break match at 44 then
                    // ends the range at 45, while a match at 50 keeps 50.
                    int i6 = lastResort.end + i5;
                    int lastIndexOfMatch = CharSequenceSearch.lastIndexOfMatch(sequence, i6, start, this.wordBreaks);
                    if (lastIndexOfMatch != -1) {
                        if (lastIndexOfMatch != i6) {
                            lastIndexOfMatch++;
                        }
                        i6 = lastIndexOfMatch;
                    }
                    return new IntRange(start, i6);
                }
                return lastResort;
            }
            return fallback;
        }
        return range;
    }

    @Override
    public final IntRange createPlainRun(int start, int end, CharSequence sequence){
        CharSequenceSearch.CharMatcher delimiter = this.delimiter;
        IntRange range = Checks.findPlainRange(sequence, delimiter, start, end, this.inclusive);
        if (range == null) {
            return null;
        }
        int i = this.maxLength;
        if (i > 0 && range.end - range.start > i) {
            IntRange fallback = Checks.findPlainRange(sequence, CharSequenceSearch.CharMatcher.FALLBACK, start, end, this.inclusive);
            if (fallback == null) {
                return null;
            }
            int i3 = this.maxLength;
            if (i3 > 0 && fallback.end - fallback.start > i3) {
                IntRange lastResort = Checks.findPlainRange(sequence, CharSequenceSearch.CharMatcher.LAST_RESORT, start, end, this.inclusive);
                if (lastResort == null) {
                    return null;
                }
                int i4 = this.maxLength;
                if (i4 > 0) {
                    int i5 = lastResort.end;
                    int i6 = lastResort.start;
                    if (i5 - i6 > i4) {
                        // Same start-keeping cut as createStyledRun: [100, 160) with maxLength 50
                        // becomes [100, 150) before the word-break adjustment.
                        IntRange truncated = new IntRange(i6, i6 + i4);
                        int lastIndexOfMatch = CharSequenceSearch.lastIndexOfMatch(sequence, truncated.end, truncated.start, this.wordBreaks);
                        if (lastIndexOfMatch != -1) {
                            int i7 = truncated.end;
                            if (lastIndexOfMatch != i7) {
                                truncated = new IntRange(truncated.start, lastIndexOfMatch + 1);
                            }
                        }
                        return truncated;
                    }
                }
                return lastResort;
            }
            return fallback;
        }
        return range;
    }
}
