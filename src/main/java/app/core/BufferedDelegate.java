/*
 * Holds back each start tag so its attributes can still be changed, and forwards every other event
 * to the wrapped sink only after the held tag has gone through. Each event that reaches the
 * delegate first flushes the held tag, so the delegate sees events in their original order.
 * Attribute changes are accepted only for the tag still held.
 */
package app.core;

import java.io.IOException;

public final class BufferedDelegate<T> implements TagSink<T> {
    public final TagSink<T> delegate;
    /**
     * The start tag waiting to be forwarded, or null when nothing is held.
     */
    public Updatable pendingTag;

    public BufferedDelegate(DirectSink delegate) {
        this.delegate = delegate;
    }

    @Override
    public final T finish() {
        flushPendingTag();
        return delegate.finish();
    }

    @Override
    public final void onEntity(MarkupEntity m) {
        flushPendingTag();
        delegate.onEntity(m);
    }

    @Override
    public final void onError(TagNode ja, Throwable th) {
        flushPendingTag();
        delegate.onError(ja, th);
    }

    @Override
    public final void onTagStart(Updatable tag) {
        flushPendingTag();
        pendingTag = tag;
    }

    @Override
    public final void onTagEnd(TagNode ja) {
        flushPendingTag();
        delegate.onTagEnd(ja);
    }

    @Override
    public final void onContent(CharSequence cs) throws IOException {
        flushPendingTag();
        delegate.onContent(cs);
    }

    @Override
    public final void onAttributeChange(Updatable tag, String ns, String name) {
        Updatable pendingTag = this.pendingTag;
        // Tags are compared by equality, not identity, so an equal tag also counts as still held.
        if (pendingTag == null || !Objects2.areEqual(pendingTag, tag)) {
            throw new IllegalStateException("You can't change tag attribute because it was already passed to the downstream");
        }
    }

    // Hands a held start tag to the delegate before anything else reaches it.
    public final void flushPendingTag() {
        if (pendingTag != null) {
            Updatable pendingTag = this.pendingTag;
            // Cleared before forwarding so that a re-entrant flush cannot send the same tag twice.
            this.pendingTag = null;
            delegate.onTagStart(pendingTag);
        }
    }
}
