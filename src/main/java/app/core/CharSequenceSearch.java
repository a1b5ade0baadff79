package app.core;

public final class CharSequenceSearch {
    public static int indexOfMatch(CharSequence charSequence, int start, int end, CharSequenceSearch.CharMatcher predicate) {
        if (charSequence.length() == 0) {
            return -1;
        }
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
        Pattern2 pattern2 = pattern();

        static Pattern2 pattern() {
            new MeasureHelper();
            return new Pattern2(1);
        }

        CharRule measureHelper = helper();

        static CharRule helper() {
            return new CharRule();
        }

        Predicate2 predicate2 = predicate();

        static Predicate2 predicate() {
            return new Predicate2(3);
        }

        MatcherHolder IdkHolder = holder();

        static MatcherHolder holder() {
            new MatcherSetup();
            return new MatcherHolder();
        }

        boolean matches(char charToMatch, int startIndex, CharSequence equivValue);
    }
}
