/*
 * Deferred scroll request. When run, it scrolls the adapter to the highlight between the two
 * ranges at the stored offset, but only if the adapter's scrollRequestId still equals the id
 * captured at construction. Once that id has changed, running it does nothing.
 */
package app.core;

public final class PostedScroll implements Runnable {
    public final int requestId;
    public final HighlightAdapter adapter;
    public final IndexRange fromRange;
    public final IndexRange toRange;
    public final int offset;

    public PostedScroll(int requestId, HighlightAdapter adapter, IndexRange fromRange, IndexRange toRange, int offset) {
        this.requestId = requestId;
        this.adapter = adapter;
        this.fromRange = fromRange;
        this.toRange = toRange;
        this.offset = offset;
    }

    @Override
    public final void run() {
        int requestId = this.requestId;
        HighlightAdapter adapter = this.adapter;
        IndexRange fromRange = this.fromRange;
        IndexRange toRange = this.toRange;
        int offset = this.offset;
        // Only scroll while the adapter's request id still matches this one
        if (requestId == adapter.scrollRequestId) {
            adapter.scrollToHighlight(fromRange, toRange, offset, false);
        }
    }
}
