/*
 * Finds character offsets at which a long text can be cut into chapters of at most about 10000
 * characters. Each Splitter scans the whole text with a line-anchored regex and returns ascending
 * heading offsets, or null when too few qualify. RULES groups the shared splitter instances into
 * three tiers: keyword headings, numbered lines and bracketed titles. splitRecursive merges offset
 * lists level by level, cutting with one level and going to the next only inside pieces still over
 * 10000 characters. isWithinLimit checks a finished list against that cap, and collectBreaks picks
 * cuts at line starts inside a span of at least 10000 characters.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TextSplitter {
    /**
     * Shared splitter instances in three tiers: chapter and part keywords in English and Chinese,
     * numbered lines, then bracketed titles. Every instance keeps its working state in locals of
     * split, so one instance serves any number of calls.
     */
    public static final ArrayList<List<Splitter>> RULES = new ArrayList<>(Arrays.<List<Splitter>>asList(
            Arrays.<Splitter>asList(ChapterSplitter.INSTANCE, PartSplitter.INSTANCE, ZhChapterSplitter.INSTANCE, ZhPartSplitter.INSTANCE),
            Arrays.<Splitter>asList(TitleNumberSplitter.INSTANCE, NumberPrefixSplitter.INSTANCE, ChineseTitleSplitter.INSTANCE, ChineseNumberPrefixSplitter.INSTANCE),
            Arrays.<Splitter>asList(BracketSplitter.INSTANCE)));

    public static final class ChapterSplitter extends PatternSplitter {
        public static final ChapterSplitter INSTANCE = new ChapterSplitter();
        /**
         * Matches a whole line such as "Chapter 12 The Return": up to 8 spaces, the word, an
         * optional space, a number of one or two digits or a word from one to ten, then up to 24
         * title characters without tabs or line breaks. Flags 74 combine MULTILINE,
         * CASE_INSENSITIVE and UNICODE_CASE, so ^ and $ bind to each line and "CHAPTER ONE"
         * matches too.
         */
        public static final Pattern pattern = Pattern.compile("^ {0,8}chapter ?(([0-9]{1,2})|(one|two|three|four|five|six|seven|eight|nine|ten))[ 　]{0,4}[^\\f\\n\\r\\t]{0,24}[ 　]{0,4} {0,8}$", 74);

        public ChapterSplitter() {
            super(0);
        }

        @Override // app.core.TextSplitter.PatternSplitter
        public final Pattern getPattern() {
            return pattern;
        }
    }

    public static final class PartSplitter extends PatternSplitter {
        public static final PartSplitter INSTANCE = new PartSplitter();
        /**
         * Same shape as the chapter pattern with the word part, so "Part two" or "PART 3: Exile"
         * match.
         */
        public static final Pattern pattern = Pattern.compile("^ {0,8}part ?(([0-9]{1,2})|(one|two|three|four|five|six|seven|eight|nine|ten))[ 　]{0,4}[^\\f\\n\\r\\t]{0,24}[ 　]{0,4} {0,8}$", 74);

        public PartSplitter() {
            super(0);
        }

        @Override // app.core.TextSplitter.PatternSplitter
        public final Pattern getPattern() {
            return pattern;
        }
    }

    public static final class ZhChapterSplitter extends PatternSplitter {
        public static final ZhChapterSplitter INSTANCE = new ZhChapterSplitter();
        /**
         * Matches a line such as "第十二章": 第, one to three non-space characters and 章, then up to 24
         * title characters, with ordinary or full-width spaces as padding. Only MULTILINE is set,
         * so matching is per line.
         */
        public static final Pattern pattern = Pattern.compile("^[ 　]{0,8}第\\S{1,3}章[ 　]{0,4}[^\\f\\n\\r\\t]{0,24}[ 　]{0,4}[ 　]{0,8}$", 8);

        public ZhChapterSplitter() {
            super(0);
        }

        @Override // app.core.TextSplitter.PatternSplitter
        public final Pattern getPattern() {
            return pattern;
        }
    }

    public static final class ZhPartSplitter extends PatternSplitter {
        public static final ZhPartSplitter INSTANCE = new ZhPartSplitter();
        /**
         * Same as the 章 pattern with 部 in its place.
         */
        public static final Pattern pattern = Pattern.compile("^[ 　]{0,8}第\\S{1,3}部[ 　]{0,4}[^\\f\\n\\r\\t]{0,24}[ 　]{0,4}[ 　]{0,8}$", 8);

        public ZhPartSplitter() {
            super(0);
        }

        @Override // app.core.TextSplitter.PatternSplitter
        public final Pattern getPattern() {
            return pattern;
        }
    }

    public static final class TitleNumberSplitter extends NumberedSplitter {
        public static final TitleNumberSplitter INSTANCE = new TitleNumberSplitter();
        /**
         * Matches a short line made of a 2 to 8 character word, one separator (space, colon, dot
         * or dash) and a number, with at most one trailing non-space character, e.g. "Book 3" or
         * "Episode-12.". Only MULTILINE is set, so the number words must be lowercase.
         */
        public static final Pattern pattern = Pattern.compile("^ {0,8}\\S{2,8}[ :.-](([0-9]{1,2})|(one|two|three|four|five|six|seven|eight|nine|ten))\\S? {0,8}$", 8);

        @Override // app.core.TextSplitter.NumberedSplitter
        public final Pattern getPattern() {
            return pattern;
        }
    }

    public static final class NumberPrefixSplitter extends NumberedSplitter {
        public static final NumberPrefixSplitter INSTANCE = new NumberPrefixSplitter();
        /**
         * Matches a number, a separator and an optional title of up to 24 characters, e.g. "3. The
         * Storm" or "seven: Night".
         */
        public static final Pattern pattern = Pattern.compile("^ {0,8}(([0-9]{1,2})|(one|two|three|four|five|six|seven|eight|nine|ten))[ :.-][ 　]{0,4}[^\\f\\n\\r\\t]{0,24}[ 　]{0,4} {0,8}$", 8);

        @Override // app.core.TextSplitter.NumberedSplitter
        public final Pattern getPattern() {
            return pattern;
        }
    }

    public static final class ChineseTitleSplitter extends NumberedSplitter {
        public static final ChineseTitleSplitter INSTANCE = new ChineseTitleSplitter();
        /**
         * Matches a one to three character prefix, an optional space and a number in digits or one
         * to three Chinese numerals, plus at most one more character, e.g. "卷三" or "Vol 12".
         */
        public static final Pattern pattern = Pattern.compile("^[ 　]{0,8}\\S{1,3} ?(([0-9]{1,2})|([一二三四五六七八九十]{1,3}))[^\\f\\n\\r\\t]?[ 　]{0,8}$", 8);

        @Override // app.core.TextSplitter.NumberedSplitter
        public final Pattern getPattern() {
            return pattern;
        }
    }

    public static final class ChineseNumberPrefixSplitter extends NumberedSplitter {
        public static final ChineseNumberPrefixSplitter INSTANCE = new ChineseNumberPrefixSplitter();
        /**
         * Matches a number in digits or Chinese numerals followed by an ASCII or full-width
         * separator (colon, dot, dash or 、) and an optional title, e.g. "三、出发" or "12．尾声".
         */
        public static final Pattern pattern = Pattern.compile("^[ 　]{0,8}(([0-9]{1,2})|([一二三四五六七八九十]{1,3}))[ :.\\-．：、][ 　]{0,4}[^\\f\\n\\r\\t]{0,24}[ 　]{0,4}[ 　]{0,8}$", 8);

        @Override // app.core.TextSplitter.NumberedSplitter
        public final Pattern getPattern() {
            return pattern;
        }
    }

    public static final class BracketSplitter extends PatternSplitter {
        public static final BracketSplitter INSTANCE = new BracketSplitter();
        /**
         * Matches a line holding only a 2 to 24 character title inside one of five bracket pairs,
         * e.g. "【Prologue】" or "<Interlude>", with up to 8 spaces of padding on either side.
         */
        public static final Pattern pattern = Pattern.compile("^[ 　]{0,8}((<[ 　]{0,4}[^\\f\\n\\r\\t]{2,24}[ 　]{0,4}>)|(\\[[ 　]{0,4}[^\\f\\n\\r\\t]{2,24}[ 　]{0,4}\\])|(『[ 　]{0,4}[^\\f\\n\\r\\t]{2,24}[ 　]{0,4}』)|(【[ 　]{0,4}[^\\f\\n\\r\\t]{2,24}[ 　]{0,4}】)|(《[ 　]{0,4}[^\\f\\n\\r\\t]{2,24}[ 　]{0,4}》))[ 　]{0,8}$", 8);

        public BracketSplitter() {
            super(0);
        }

        @Override // app.core.TextSplitter.PatternSplitter
        public final Pattern getPattern() {
            return pattern;
        }

        @Override // app.core.TextSplitter.PatternSplitter
        public final int getMinCount() {
            return 5;
        }
    }

    /**
     * Accepts headings only as an increasing numbered run: it follows a chain from a heading
     * numbered 1 through each next number and returns the chain's offsets if the chain reaches
     * three entries.
     */
    public static abstract class NumberedSplitter implements Splitter {
        public abstract Pattern getPattern();

        /**
         * split keeps everything in locals, so there is nothing to clear.
         */
        @Override // app.core.TextSplitter.Splitter
        public final void reset() {
        }

        @Override // app.core.TextSplitter.Splitter
        public final ArrayList<Integer> split(String text) {
            // Maps a heading number to the chain of offsets whose last heading carried that
            // number; a key is set to null once its chain moves up to the next number.
            HashMap level2chapters = new HashMap();
            Matcher matcher = getPattern().matcher(text);
            // Start values standing for no previous heading.
            int lastLevel = -99;
            int lastChapterStart = -99;
            while (matcher.find()) {
                int number = 3;
                int start = matcher.start();
                int end = matcher.end();
                // The number is read from the match span as Chinese numerals first, then as Arabic
                // digits; if both parsers throw, the English word captured in group 1 decides, and
                // anything else gets -9999, which can neither start nor extend a chain.
                try {
                    number = NumberParser.parseChinese(start, end, text);
                } catch (Exception e) {
                    try {
                        number = NumberParser.parseArabic(start, end, text);
                    } catch (Exception e2) {
                        CharSequence subSequence = matcher.group(1);
                        // Case-sensitive prefix tests, so "One" falls through to -9999 unless a
                        // parser already handled it.
                        if (kotlin.text.StringsKt.startsWith(subSequence, "one", false)) {
                            number = 1;
                        } else if (kotlin.text.StringsKt.startsWith(subSequence, "two", false)) {
                            number = 2;
                        } else if (kotlin.text.StringsKt.startsWith(subSequence, "three", false)) {
                            number = 3;
                        } else if (kotlin.text.StringsKt.startsWith(subSequence, "four", false)) {
                            number = 4;
                        } else if (kotlin.text.StringsKt.startsWith(subSequence, "five", false)) {
                            number = 5;
                        } else if (kotlin.text.StringsKt.startsWith(subSequence, "six", false)) {
                            number = 6;
                        } else if (kotlin.text.StringsKt.startsWith(subSequence, "seven", false)) {
                            number = 7;
                        } else if (kotlin.text.StringsKt.startsWith(subSequence, "eight", false)) {
                            number = 8;
                        } else if (kotlin.text.StringsKt.startsWith(subSequence, "nine", false)) {
                            number = 9;
                        } else if (kotlin.text.StringsKt.startsWith(subSequence, "ten", false)) {
                            number = 10;
                        } else {
                            number = -9999;
                        }
                    }
                }
                // level is the number a heading must follow: heading 3 extends the chain stored
                // under key 2.
                int level = number - 1;
                // A heading that directly follows its predecessor within 1000 chars is skipped
                if (lastLevel != level || start - lastChapterStart >= 1000) {
                    // Headings 0 and 1 may start a chain, but only when the key is absent or null;
                    // once a chain has moved up, its key holds null, so a later heading 1 starts a
                    // fresh chain. A list under key 0 never grows, because a heading 1 never takes
                    // the extending branch.
                    if (number == 0 || number == 1) {
                        ArrayList list = (ArrayList) level2chapters.get(Integer.valueOf(number));
                        if (list == null) {
                            list = new ArrayList();
                            level2chapters.put(Integer.valueOf(number), list);
                        }
                        if (list.isEmpty()) {
                            list.add(Integer.valueOf(start));
                        }
                    } else {
                        ArrayList list2 = (ArrayList) level2chapters.get(Integer.valueOf(level));
                        // Extends the chain waiting at the previous number only if this heading
                        // lies more than 1000 characters past its last entry; the list then moves
                        // to this number's key, replacing any chain already there. Example: 1 at
                        // 100, 2 at 3000, 3 at 6000 gives {1: null, 2: null, 3: [100, 3000,
                        // 6000]}.
                        if (list2 != null && start - ((Number) kotlin.collections.CollectionsKt.last((List) list2)).intValue() > 1000) {
                            list2.add(Integer.valueOf(start));
                            level2chapters.put(Integer.valueOf(level), null);
                            level2chapters.put(Integer.valueOf(number), list2);
                        }
                    }
                }
                lastChapterStart = start;
                lastLevel = number;
            }
            // The chain under the highest key, the one that reached the largest number, is the
            // result. That key never maps to null, since a key is nulled only when a higher one
            // receives its list; an empty map looks up the null key, which yields null. Fewer than
            // three offsets also give null.
            ArrayList arrayList = (ArrayList) level2chapters.get(level2chapters.isEmpty() ? null : java.util.Collections.max((java.util.Collection<Integer>) level2chapters.keySet()));
            if (arrayList != null && arrayList.size() >= 3) {
                return arrayList;
            }
            return null;
        }
    }

    public static abstract class PatternSplitter implements Splitter {
        /**
         * Set only to true by the constructor, so split records match starts.
         */
        public final boolean matchStart;
        public final int minCount;

        // The argument is not used.
        public PatternSplitter(int flags) {
            matchStart = true;
            minCount = 2;
        }

        public abstract Pattern getPattern();

        @Override // app.core.TextSplitter.Splitter
        public final void reset() {
        }

        @Override // app.core.TextSplitter.Splitter
        public final ArrayList<Integer> split(String text) {
            int length = text.length();
            ArrayList arrayList = new ArrayList();
            Matcher matcher = getPattern().matcher(text);
            // Spacing is measured from the last accepted offset, starting at 0, so a heading at
            // offset 1000 or less is never a break.
            int lastChapterStart = 0;
            while (matcher.find()) {
                int pos;
                if (this.matchStart) {
                    pos = matcher.start();
                } else {
                    pos = matcher.end();
                }
                // Example: in a 5000-character text with matches at 500, 1800, 2500 and 4200, only
                // 1800 is kept (500 is too early, 2500 is 700 after 1800, 4200 is 800 before the
                // end), giving one offset and thus null.
                if (pos - lastChapterStart > 1000 && length - pos > 1000) {
                    arrayList.add(Integer.valueOf(pos));
                    lastChapterStart = pos;
                }
            }
            // Too few breaks yield null rather than a short list.
            if (arrayList.size() < getMinCount()) {
                return null;
            }
            return arrayList;
        }

        public int getMinCount() {
            return this.minCount;
        }
    }

    /**
     * split returns ascending break offsets into the given text, or null when too few are found;
     * both base classes leave reset empty.
     */
    public interface Splitter {
        ArrayList<Integer> split(String str);

        void reset();
    }

    // True if no gap between consecutive split positions, nor the tail after the last one, exceeds 10000 characters.
    public static boolean isWithinLimit(String text, List<Integer> splitPositions) {
        // Example: a 25000-character text with positions [8000, 17000] has gaps 8000 and 9000 and
        // a tail of 8000, so it passes; positions [12000] fail.
        int lastChapterStart = 0;
        Iterator it = splitPositions.iterator();
        while (it.hasNext()) {
            int split = ((Number) it.next()).intValue();
            if (split - lastChapterStart > 10000) {
                return false;
            }
            lastChapterStart = split;
        }
        return text.length() - lastChapterStart <= 10000;
    }

    /**
     * Builds break offsets for start to end from per-level offset lists; each rules list must be
     * ascending, because its scan stops at the first offset at or past end. Offsets of level index
     * are kept if more than 1000 past the previous kept one (or start) and more than 1000 before
     * end. Each resulting piece longer than 10000 is then split with level index + 1, and the
     * nested offsets are inserted in place. Once the levels run out, an empty list comes back.
     */
    public static ArrayList<Integer> splitRecursive(int start, int end, ArrayList<List<Integer>> rules, int index) {
        ArrayList arrayList = new ArrayList();
        if (index >= rules.size()) {
            return arrayList;
        }
        Iterator it = ((List) rules.get(index)).iterator();
        int last = start;
        while (it.hasNext()) {
            int intValue = ((Number) it.next()).intValue();
            if (intValue >= end) {
                break;
            }
            if (intValue - last > 1000 && end - intValue > 1000) {
                arrayList.add(Integer.valueOf(intValue));
                last = intValue;
            }
        }
        // Pieces still longer than 10000 are split further with the next level
        int pos = 0;
        // Example: start 0, end 30000, level 0 [15000], level 1 [6000, 20000]. 15000 is kept; the
        // piece 0 to 15000 yields [6000] from level 1, giving [6000, 15000]; the 15000-character
        // tail yields [20000], so the result is [6000, 15000, 20000].
        while (pos < arrayList.size()) {
            int intValue2 = ((Number) arrayList.get(pos)).intValue();
            if (intValue2 - start > 10000) {
                // Nested offsets lie between start and intValue2, so inserting them before pos
                // keeps the list ascending, and pos skips past them to reach intValue2 again.
                ArrayList nested = splitRecursive(start, intValue2, rules, index + 1);
                arrayList.addAll(pos, nested);
                pos += nested.size();
            }
            start = intValue2;
            pos++;
        }
        // After the loop pos equals the list size, so the tail's offsets are appended.
        if (end - start > 10000) {
            arrayList.addAll(pos, splitRecursive(start, end, rules, index + 1));
        }
        return arrayList;
    }

    public static void collectBreaks(String html, int start, int end, ArrayList<Integer> result) {
        // Spans shorter than 10000 characters are rejected with AssertionError.
        if (end - start < 10000) {
            throw new AssertionError();
        }
        // Searching begins 5000 characters in, so no cut falls within the first 5000.
        int lastLine = start + 5000;
        // The best candidate so far and its gap score; -1 means none.
        int lastLineStart = -1;
        int lastLength = -1;
        while (true) {
            int lineBreak = CharSequenceSearch.indexOfMatch(html, lastLine, end, CharSequenceSearch.CharMatcher.LINE_BREAK);
            if (lineBreak == -1) {
                break;
            }
            // First visible character at or after the match
            int nonWS = -1;
            if (html.length() != 0) {
                int limit = Math.min(end, html.length());
                for (int pos = lineBreak; pos < limit; pos++) {
                    if (Character.compare(html.charAt(pos), (char) 32) > 0) {
                        nonWS = pos;
                        break;
                    }
                }
            }
            if (nonWS == -1) {
                break;
            }
            // Last control character before that visible character
            int index = -1;
            if (html.length() != 0) {
                int pos = Math.min(nonWS, html.length());
                int lowest = Math.max(lineBreak, 0);
                if (lowest < pos) {
                    while (--pos >= lowest) {
                        if (Character.compare(html.charAt(pos), (char) 32) < 0) {
                            index = pos;
                            break;
                        }
                    }
                }
            }
            if (index == -1) {
                break;
            }
            // lastLine becomes the start of the line holding the visible character, leading spaces
            // included. Example: a match at 7000 in "\n\n   Next" finds N at 7005, the last
            // control character at 7001, so lastLine is 7002.
            lastLine = index + 1;
            // Stops here so the final piece keeps at least 5000 characters.
            if (end - lastLine < 5000) {
                break;
            }
            int length = lastLine - start;
            // A piece past 10000 forces a cut, at the remembered candidate when there is one, and
            // the next piece is measured from that cut.
            if (length > 10000) {
                if (lastLineStart != -1) {
                    result.add(Integer.valueOf(lastLineStart));
                    lastLength = -1;
                    start = lastLineStart;
                    lastLineStart = -1;
                } else {
                    result.add(Integer.valueOf(lastLine));
                    start = lastLine;
                }
            } else if (length > 5000) {
                // Score is the distance from the matched break to the new line's start, which
                // grows with blank lines; in the example above it is 2. On a tie the earlier line
                // stays.
                int gap = lastLine - lineBreak;
                if (gap > lastLength) {
                    lastLength = gap;
                    lastLineStart = lastLine;
                }
            }
        }
        // A leftover candidate is used only if the tail is still over 10000 and more than 5000
        // characters follow the cut.
        if (lastLineStart != -1 && end - start > 10000 && end - lastLineStart > 5000) {
            result.add(Integer.valueOf(lastLineStart));
        }
    }
}
