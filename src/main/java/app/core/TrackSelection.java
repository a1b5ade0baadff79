package app.core;

/**
 * What the speech player reads of a text document: its display text from the cursor, sentence by
 * sentence. The spoken position is kept as the document's read position, and only one player at a
 * time may read a document.
 */
public final class TrackSelection extends TextScanner {

    public final TextDocument host;

    /** Whether the spoken range is marked in the editor; created on demand. */
    public ValueHolder4<Boolean> enabledState;

    public TrackSelection(TextDocument host) {
        this.host = host;
        this.seek(host.getRequest().position);
    }

    @Override
    public final boolean accepts(Player ep) {
        return ListenerRegistry2.addListener(this.host.getRequest().id,
                ListenerRegistry2.Trigger.NetworkTrigger.INSTANCE);
    }

    @Override
    public final void release() {
        ListenerRegistry2.removeListener(this.host.getRequest().id, ListenerRegistry2.Trigger.NetworkTrigger.INSTANCE);
    }

    /**
     * Moves the host's read position to the start of the piece being spoken.
     */
    @Override
    public final void dispatchMatch(MediaFormat2.SearchRequest request) {
        super.dispatchMatch(request);
        this.host.setFlags(((MatchRange) request.range).start);
    }

    /**
     * The engine is at start..end of the piece: the read position follows it.
     */
    @Override
    public final void onSpanChanged(CharSequence textView, int start, int end, Object changed) {
        // changed must be the piece's MatchRange; any other type throws ClassCastException.
        MatchRange span = (MatchRange) changed;
        this.matchStart = span.start + start;
        this.matchEnd = span.start + end;
        this.host.setFlags(this.matchStart);
    }

    @Override
    public final CharSequence getSequence() {
        return host.getDisplayText();
    }
}
