/*
 * Forward and backward scans over a CharSequence that return the first index in a range whose
 * character satisfies a CharMatcher, or -1 when the text is empty or nothing matches.
 */
package app.core;

public final class CharSequenceSearch {
    public static int indexOfMatch(CharSequence charSequence, int start, int end, CharSequenceSearch.CharMatcher predicate) {
        if (charSequence.length() == 0) {
            return -1;
        }
        // Only the end bound is clamped to the length: end 10 on a 4-char text tests indices start
        // through 3. The start bound is used as given.
        for (int i = start; i < Math.min(end, charSequence.length()); i++) {
            if (predicate.matches(charSequence.charAt(i), i, charSequence)) {
                return i;
            }
        }
        return -1;
    }

    public static int lastIndexOfMatch(CharSequence charSequence, int start, int end, CharSequenceSearch.CharMatcher predicate) {
        if (charSequence.length() == 0) {
            return -1;
        }
        // Here start is the exclusive upper bound and end the inclusive lower bound. Example:
        // start 5 and end 2 on a 10-char text test 4, 3, 2 in that order, and end -3 is raised to
        // 0.
        int MaxCount = Math.min(start, charSequence.length());
        int count = Math.max(end, 0);
        int ret = -1;
        if (count < MaxCount){
            for(int i = MaxCount - 1; i >=count; --i){
                if(predicate.matches(charSequence.charAt(i), i, charSequence)){
                    return i;
                }
            }
        }
        return ret;
    }

    public interface CharMatcher {
        /** Matches a line break, '\n' or '\r'. */
        CharMatcher LINE_BREAK = (c, index, text) -> c == '\n' || c == '\r';

        /**
         * Receives the character, its index and the whole text, so a matcher can look at
         * surrounding characters.
         */
        boolean matches(char charToMatch, int startIndex, CharSequence equivValue);
    }
}
