/*
 * A contract between a player and a text source. The player checks accepts, then pulls pieces
 * through current, next and previous. Each is returned as a Source that may hand its piece over
 * later. When a piece starts, the player calls dispatchMatch, and as speech advances,
 * onSpanChanged reports the spoken span; reset and release end the exchange.
 */
package app.core;

import kotlin.jvm.functions.Function1;

/**
 * A speakable source: the player asks it for the current, next or previous piece of text and tells
 * it which piece and which range in it are being spoken.
 */
public interface MediaFormat2<R> {
    boolean accepts(Player player);

    void release();

    /**
     * The piece in request has started to be spoken.
     */
    void dispatchMatch(SearchRequest<R> request);

    /**
     * The engine is at start..end of text, which is the piece whose range is given.
     */
    void onSpanChanged(CharSequence text, int start, int end, Object range);

    /**
     * These return a handle at once; the piece itself arrives through the handle's subscribe.
     */
    Source<R> current();

    Source<R> next();

    Source<R> previous();

    void reset();

    /**
     * One piece of text to speak: start is where its range begins in the source, and length how
     * much of it lies before the point the source stood at.
     */
    final class SearchRequest<R> {
        public final int modCount;
        public final String text;
        public final boolean forward;
        public final int length;
        public final int start;
        public final R range;

        public SearchRequest(int modCount, String text, boolean forward, int length, int start, R range) {
            this.modCount = modCount;
            this.text = text;
            this.forward = forward;
            this.length = length;
            this.start = start;
            this.range = range;
        }
    }

    /**
     * A piece that may come later: subscribe hands it (or null at the end of the source) over.
     */
    interface Source<R> {
        boolean isReady();

        void subscribe(Function1<? super SearchRequest<R>, UnitValue> callback);

        void cancel();

        SearchRequest<R> get();
    }
}
