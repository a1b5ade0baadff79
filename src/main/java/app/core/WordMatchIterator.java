/*
 * A media source that serves queued search matches one at a time. next() takes items from the
 * front of the list and skips any whose text has no character accepted by TextScanner.SPEAKABLE.
 * It wraps the first usable item in a SearchRequest, and an empty list yields a source holding
 * null. dispatchMatch reports a request's range and text to the optional listener.
 */
package app.core;

import java.util.ArrayList;

public final class WordMatchIterator implements MediaFormat2<SearchMatch> {
    public final ArrayList<SearchMatch> items = new ArrayList<>();
    public MatchListener listener;

    @Override
    public final void onSpanChanged(CharSequence sequence, int start, int end, Object span) {}

    @Override
    public final void release() {}

    @Override
    public final boolean accepts(Player player) {
        return true;
    }

    @Override
    public final void reset() {}

    @Override
    public final void dispatchMatch(MediaFormat2.SearchRequest<SearchMatch> request) {
        MatchListener listener = this.listener;
        if (listener != null) {
            String text = request.text;
            SearchMatch match = request.range;
            listener.onMatch(match.start, match.end, text);
        }
    }

    @Override
    public final MediaFormat2.Source<SearchMatch> previous() {
        // Going back is not supported and always yields a source holding null.
        return new ValueObservable<>(null);
    }

    @Override
    public final MediaFormat2.Source<SearchMatch> next() {
        if (items.isEmpty()) {
            return new ValueObservable<>(null);
        }
        // Removal is permanent, so a skipped or served match is never returned again.
        SearchMatch remove = items.remove(0);
        String text = remove.text.toString();
        CharSequenceSearch.CharMatcher predicate = TextScanner.SPEAKABLE;
        // An item whose text gives -1 here is dropped, and next() recurses, once for each unusable
        // item in a row.
        int index = CharSequenceSearch.indexOfMatch(text, 0, text.length(), predicate);
        // Skip items whose text has no match and move on to the next one
        return index != -1 ? new ValueObservable<>(new MediaFormat2.SearchRequest<>(0, text, true, 0, remove.start, remove)) : next();
    }

    @Override
    public final MediaFormat2.Source<SearchMatch> current() {
        // This also consumes an item, so calling current and then next skips one match.
        return next();
    }

    public interface MatchListener {
        void onMatch(int start, int end, String text);
    }
}
