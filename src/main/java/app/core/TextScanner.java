/*
 * Walks a text sentence by sentence. Subclasses supply the text through getSequence. A sentence
 * runs from just past a sentence-end character to the next one, or to the end of the text, and
 * must contain a letter or digit. Calls to next, current and previous each find a sentence, update
 * the shared cursors and wrap the sentence text in a SearchRequest stamped with modCount. Seek and
 * reset move the cursors and bump modCount. RangeScanner wraps a scanner so its results stay
 * inside a fixed window. Listeners in the queue receive the start and end of each dispatched
 * match.
 */
package app.core;

import java.util.HashMap;

import kotlin.ranges.RangesKt;

public abstract class TextScanner implements MediaFormat2 {

    /**
     * A character worth speaking; a sentence holds at least one.
     */
    public static final CharSequenceSearch.CharMatcher SPEAKABLE = (c, index, text) -> Character.isLetterOrDigit(c);
    /**
     * A character that ends a sentence.
     */
    public static final CharSequenceSearch.CharMatcher SENTENCE_END = (c, index, text) -> ".!?;\n\u2026\u3002\uff01\uff1f\uff1b".indexOf(c) != -1;

    public abstract CharSequence getSequence();

    /**
     * Free-form properties; getUrl reads the url entry.
     */
    public final HashMap<String, Object> properties;
    public final LinkedQueue<MatchListener> callbacks;
    /**
     * Bumped by each seek and reset, and copied into every result, so a result can be matched to
     * the cursor state it came from.
     */
    public int modCount;
    /**
     * Start of the sentence last returned, and where previous searches back from.
     */
    public int lastStart;
    /**
     * Position after which next looks for the following sentence.
     */
    public int matchEnd;
    /**
     * Resume point inside the current sentence, used by current.
     */
    public int matchStart;

    public TextScanner() {
        super();
        this.callbacks = new LinkedQueue<>();
        this.properties = new HashMap<>();
    }

    public Object getUrl() {
        // Returns null both when url is absent and when it maps to null.
        return this.properties.getOrDefault("url", null);
    }

    @Override
    public boolean accepts(Player player) {
        return true;
    }

    @Override
    public void release() {
    }

    @Override
    public void dispatchMatch(MediaFormat2.SearchRequest request) {
        // Walks the listener queue and skips nodes whose item is null. The node pointer moves past
        // any null items before the listener is called.
        LinkedQueue.Node node = this.callbacks.head;
        while (true) {
            // Skip empty nodes of the queue.
            while (node != null && node.item == null) {
                node = node.next;
            }
            if (node == null) {
                return;
            }
            Object value = node.item;
            do {
                node = node.next;
            } while (node != null && node.item == null);
            TextScanner.MatchListener listener = (TextScanner.MatchListener) value;
            String text = request.text;
            // The request's range must be a MatchRange. Each listener gets its start and end, and
            // the request text is not passed on.
            MatchRange range = (MatchRange) request.range;
            listener.onMatchRange(range.start, range.end);
        }
    }

    @Override
    public void onSpanChanged(CharSequence charSequence, int start, int end, Object obj) {
        // The object must be a MatchRange or null, or the cast throws. Only start and end reach
        // onRangeChanged.
        MatchRange range = (MatchRange) obj;
        onRangeChanged(start, end);
    }

    public final void copyStateFrom(TextScanner player) {
        matchStart = player.matchStart;
        matchEnd = player.matchEnd;
        lastStart = player.lastStart;
        // Copies the three cursors but not modCount. Each non-null listener of the other scanner
        // is appended, and listeners already here are kept, so one that is in both queues ends up
        // added twice.
        LinkedQueue.Node node = player.callbacks.head;
        while (true) {
            while (node != null && node.item == null) {
                node = node.next;
            }
            if (node == null) {
                return;
            }
            Object value = node.item;
            do {
                node = node.next;
            } while (node != null && node.item == null);
            TextScanner.MatchListener listener = (TextScanner.MatchListener) value;
            callbacks.add(listener);
        }
    }

    public void onRangeChanged(int start, int end) {
    }

    public final ValueObservable toResult(MatchRange range,
            boolean forward) {
        // The modCount is captured when the result is built, so a later seek leaves this result
        // carrying the older count.
        int tempModCount = this.modCount;
        CharSequence seq = getSequence();
        int rstart = range.start;
        int rend = range.end;
        // A String is cut with substring. Any other CharSequence is copied into a StringBuilder
        // sized to the range. Either way the text covers start up to, but not including, end.
        return new ValueObservable<>(new MediaFormat2.SearchRequest<>(tempModCount,
                (seq instanceof String) ? ((String) seq).substring(rstart, rend)
                        : new StringBuilder(rend - rstart).append(seq, rstart, rend).toString(),
                forward, range.length, range.start, range));
    }

    public void seek(int pos) {
        // The position is clamped to 0 through the text length, so seek(-5) goes to 0 and seek
        // past the end goes to the length. All three cursors collapse to that point.
        ++this.modCount;
        pos = RangesKt.coerceIn(pos, 0, this.getSequence().length());
        this.matchStart = pos;
        this.lastStart = pos;
        this.matchEnd = pos;
    }

    @Override
    public MediaFormat2.Source<MatchRange> next() {
        CharSequence text = this.getSequence();
        int startIdx = this.matchEnd;
        // Searching from matchEnd for the first letter or digit skips the end-character of the
        // sentence just returned, as well as spaces, and finds the next sentence's content.
        int nStartMatch = CharSequenceSearch.indexOfMatch(
                text,
                startIdx,
                text.length(),
                SPEAKABLE
        );

        MatchRange match;
        if (nStartMatch == -1) {
            match = null;
        } else {
            // Adds one to the position of the last sentence-end before that character, so the
            // sentence starts just after it. When none exists, -1 + 1 makes the start 0.
            int nStartIndex = CharSequenceSearch.lastIndexOfMatch(
                    text,
                    nStartMatch,
                    0,
                    SENTENCE_END) + 1;
            // With no sentence-end after the start, the sentence runs to the end of the text.
            int nEndMatch = CharSequenceSearch.indexOfMatch(
                    text,
                    nStartIndex,
                    text.length(),
                    SENTENCE_END);
            if (nEndMatch == -1)
                nEndMatch = text.length();

            // The length is how far matchEnd lies inside the sentence. For example, start 7 and
            // matchEnd 10 give 3. It is 0 when matchEnd is at or before the start.
            match = new MatchRange(nStartIndex, nEndMatch,
                    (startIdx > nStartIndex) ? startIdx - nStartIndex : 0);
        }

        if (match != null) {
            // 找到匹配项，对范围进行修改。
            lastStart = matchStart = match.start;
            matchEnd = match.end;
        } else {    // 这里找不到
            // With no sentence found, both starts move to matchEnd, so the scanner stays at the
            // end position.
            matchStart = matchEnd;
            lastStart = matchEnd;
        }
        return match != null ? toResult(match, true) :
                new ValueObservable<>(null);
    }

    @Override
    public final MediaFormat2.Source<MatchRange> current() {
        CharSequence text = this.getSequence();
        boolean forward = true;
        int startIdx = this.matchStart;
        MatchRange match;
        int nStartMatch;
        // A forward search is tried only while matchStart is inside the text, and it is built the
        // same way as in next, starting from matchStart.
        if (startIdx < text.length()) {
            startIdx = this.matchStart;
            nStartMatch = CharSequenceSearch.indexOfMatch(
                    text,
                    startIdx,
                    text.length(),
                    SPEAKABLE);
            if (nStartMatch != -1) {
                int nEndMatch = CharSequenceSearch.lastIndexOfMatch(
                        text,
                        nStartMatch,
                        0,
                        SENTENCE_END) + 1;

                int nEnd = CharSequenceSearch.indexOfMatch(
                        text,
                        nEndMatch,
                        text.length(),
                        SENTENCE_END
                );
                if (nEnd == -1)
                    match = new MatchRange(nEndMatch, text.length(), startIdx > nEndMatch ? startIdx - nEndMatch : 0);
                else
                    match = new MatchRange(nEndMatch, nEnd, startIdx > nEndMatch ? startIdx - nEndMatch : 0);
            } else {
                match = null;
            }
        } else {
            match = null;
        }

        // 这里查询失败
        if (match == null) {
            // When the forward search fails, this searches back from matchStart for the sentence
            // before it. Any result is marked as not forward.
            startIdx = this.matchStart;
            nStartMatch = CharSequenceSearch.lastIndexOfMatch(
                    text,
                    startIdx,
                    0,
                    SPEAKABLE
            );
            if (nStartMatch != -1) {
                int nStartIndex = CharSequenceSearch.lastIndexOfMatch(
                        text,
                        nStartMatch,
                        0,
                        SENTENCE_END
                ) + 1;
                int nEndMatch = CharSequenceSearch.indexOfMatch(
                        text,
                        nStartIndex,
                        text.length(),
                        SENTENCE_END);
                if (nEndMatch == -1)
                    nEndMatch = text.length();
                // The length is clamped to the sentence. For example, for a sentence from 4 to 9,
                // a matchStart of 6 gives 2, and a matchStart of 12 gives 5.
                match = new MatchRange(nStartIndex, nEndMatch,
                        (startIdx < nEndMatch) ? (startIdx - nStartIndex) : (nEndMatch - nStartIndex));
            }
            forward = false;
        }

        if (match == null) {
            return new ValueObservable<>(null);
        } else {
            nStartMatch = match.start;
            // matchStart becomes start plus length, the resume point inside the sentence, so
            // repeated current calls return the same sentence from the same place.
            this.lastStart = nStartMatch;
            this.matchStart = nStartMatch + match.length;
            this.matchEnd = match.end;
            return toResult(match, forward);
        }
    }

    @Override
    public final MediaFormat2.Source<MatchRange> previous() {
        CharSequence text = this.getSequence();
        int lastStart = this.lastStart;
        // Searches back from lastStart, the start of the sentence last returned, for a letter or
        // digit. The sentence around it is then built as in next.
        int nStart = CharSequenceSearch.lastIndexOfMatch(
                text,
                lastStart,
                0,
                SPEAKABLE
        );
        int nEnd;

        MatchRange searchResult;
        if (nStart != -1) {
            int nEndStart = CharSequenceSearch.lastIndexOfMatch(
                    text,
                    nStart,
                    0,
                    SENTENCE_END
            );
            int nStartIndex = nEndStart + 1;
            int nStartEnd = CharSequenceSearch.indexOfMatch(
                    text,
                    nStartIndex,
                    text.length(),
                    SENTENCE_END);
            if (nStartEnd == -1)
                nStartEnd = text.length();
            int matchLen;
            // The length is lastStart's offset into the sentence, clamped to the sentence length
            // when lastStart is at or past its end.
            if (lastStart < nStartEnd)
                matchLen = lastStart - nStartIndex;
            else
                matchLen = nStartEnd - nStartIndex;
            searchResult = new MatchRange(nStartIndex, nStartEnd, matchLen);
        } else {
            searchResult = null;
        }

        // 当前查询到了对象，那么对范围进行修改。
        if (searchResult != null) {
            this.lastStart = matchStart = searchResult.start;
            nEnd = searchResult.end;
        } else {
            // With nothing found, matchStart and matchEnd collapse onto lastStart, which stays
            // unchanged.
            nEnd = this.lastStart;
            matchStart = nEnd;
        }
        matchEnd = nEnd;
        return searchResult != null ? toResult(searchResult, false) : new ValueObservable<>(null);
    }


    @Override
    public void reset() {
        // Zero is always in range, so no clamp is needed, unlike seek.
        ++this.modCount;
        matchStart = 0;
        lastStart = 0;
        matchEnd = 0;
    }

    /**
     * Limits a TextScanner to the window from start to end. Each result from the source is clipped
     * or dropped, and the source is moved to a window edge when it runs out of the window. Every
     * other call is delegated to the source.
     */
    public static final class RangeScanner implements MediaFormat2 {
        public final TextScanner source;
        public final int start;
        public final int end;

        @Override
        public final boolean accepts(Player player) {
            return source.accepts(player);
        }

        @Override
        public final void release() {
            source.release();
        }

        @Override
        public final void dispatchMatch(MediaFormat2.SearchRequest sr) {
            source.dispatchMatch(sr);
        }

        @Override
        public final void onSpanChanged(CharSequence seq, int start, int end, Object state) {
            MatchRange range = (MatchRange) state;
        }


        /**
         * An empty result is passed through unchanged. Otherwise the resume point is start plus
         * length, and it is compared with the window.
         */
        public final MediaFormat2.Source<MatchRange> clipToRange(MediaFormat2.Source<MatchRange> resultSupplier) {
            MediaFormat2.SearchRequest<MatchRange> resultSup = resultSupplier.get();
            if (resultSup == null) {
                return resultSupplier;
            } else {
                MatchRange searchResult = resultSup.range;
                // When the resume point is at or past the window end, nothing is left to read in
                // the window. The source is parked at the end.
                if (searchResult.start + searchResult.length >= end) {
                    source.seek(end);
                    return new ValueObservable<>(null);
                } else if (searchResult.end < start) {
                    source.seek(start);
                    return new ValueObservable<>(null);

                } else {
                    // Clipping is only needed when the sentence runs past the window end or
                    // resumes before the window start. Otherwise the result is returned as it is.
                    if ((searchResult.end > end) || (searchResult.start + searchResult.length < start)) {
                        int rangeEnd = Math.min(end, searchResult.end);
                        // Drops the sentence when clipping at the window end leaves nothing after
                        // the resume point.
                        if (rangeEnd - searchResult.start <= searchResult.length) {
                            source.seek(this.end);
                            return new ValueObservable<>(null);

                        } else {
                            // The start stays at the sentence start, but the length moves the
                            // resume point up to the window start. For example, a window from 10
                            // to 50 and a sentence from 5 to 60 with length 0 give a range from 5
                            // to 50 with length 5, and the source then seeks to 50.
                            int len = searchResult.start + searchResult.length < this.start
                                    ? this.start - searchResult.start : searchResult.length;

                            resultSupplier = this.source.toResult(
                                    new MatchRange(searchResult.start, rangeEnd, len)
                                    , resultSup.forward);

                            // Continue scanning after the clipped match.
                            source.seek(rangeEnd);

                        }
                    }
                }
            }
            return resultSupplier;
        }

        @Override
        public final MediaFormat2.Source<MatchRange> next() {
            return clipToRange(source.next());
        }

        @Override
        public final MediaFormat2.Source<MatchRange> previous() {
            return clipToRange(source.previous());
        }

        @Override
        public final void reset() {
            // Resets to the window start, not to the start of the text.
            source.seek(this.start);
        }

        @Override
        public final MediaFormat2.Source<MatchRange> current() {
            return clipToRange(source.current());
        }

        public RangeScanner(TextScanner source, int start, int end) {
            super();
            this.source = source;
            this.start = start;
            this.end = end;
            // The source is moved to the window start as soon as the wrapper is built.
            source.seek(start);
        }
    }

    public interface MatchListener {
        public void onMatchRange(int start, int end);
    }
}
