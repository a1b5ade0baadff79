package app.core;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Cursor over the host's display text. While loading holds true, reaching the end wraps once to
 * offset 0; a second empty result with no progress in between ends the search.
 */
public final class TrackSelection extends ResultCursor {

    public final TextDocument host;

    public final SelectionBinder binder;

    public SessionHandle readHandle;

    public boolean skipping;

    public boolean advanced;

    public ValueHolder4<Boolean> loading;

    public TrackSelection(TextDocument host) {
        this.host = host;
        this.binder = new SelectionBinder(host);
        this.setSelection(host.config.startOffset);
    }

    @Override
    public final boolean attach(Player ep) {
        ReentrantReadWriteLock lock = ListenerRegistry2.lock;
        boolean registered = ListenerRegistry2.addListener(this.host.config.id,
                ListenerRegistry2.Trigger.NetworkTrigger.INSTANCE);
        if (registered) {
            SessionHandle handle = new SessionHandle();
            this.readHandle = handle;
            SelectionBinder selectionBinder = this.binder;
            ep.addListener(selectionBinder.listener);
            selectionBinder.target = ep;
        }
        return registered;
    }

    @Override
    public final void detach() {
        // readHandle is null unless attach returned true, so detach must follow a successful
        // attach.
        this.readHandle.close();
        this.readHandle = null;
        ReentrantReadWriteLock lock = ListenerRegistry2.lock;
        ListenerRegistry2.removeListener(this.host.config.id, ListenerRegistry2.Trigger.NetworkTrigger.INSTANCE);
        SelectionBinder selectionBinder = this.binder;
        selectionBinder.release();
        PlaybackSource player = selectionBinder.target;
        if (player != null) {
            player.removeListener(selectionBinder.listener);
        }
        selectionBinder.target = null;
    }

    @Override
    public final void restoreState(MediaFormat2.SearchRequest<TextMark> savedState) {
        super.restoreState(savedState);
        // Moves the host's flags to the start of the restored range.
        this.host.setFlags(savedState.range.start);
    }

    @Override
    public final LoaderBase getHost() {
        return host;
    }

    @Override
    public final void onSpanChanged(CharSequence textView, int start, int end, Object changed) {
        // changed must be a TextMark; any other span type throws ClassCastException.
        TextMark span = (TextMark) changed;

        this.applyEdit(start, end);
    }

    @Override
    public final CharSequence getText() {
        return host.getDisplayText();
    }

    @Override
    public final void setSelection(int index) {
        super.setSelection(index);
        // An explicit jump clears skipping, so the next end of text may wrap again.
        skipping = false;
    }

    @Override
    public final void applyEdit(int start, int end) {
        TextDocument document = this.host;

        document.setFlags(start);

        SelectionBinder selectionBinder = this.binder;
        selectionBinder.refresh();

        // Marks progress since the last wrap, which permits another wrap.
        advanced = true;
    }

    @Override
    public final MediaFormat2.Result<TextMark> next() {
        MediaFormat2.Result<TextMark> result = super.next();
        if (((ValueObservable) result).value == null) {
            ValueHolder4<Boolean> loadingValue = this.loading;
            if (loadingValue == null) {
                // Created lazily as false, so no wrap happens until something sets it to true.
                loadingValue = new ValueHolder4<>(Boolean.FALSE);
                this.loading = loadingValue;
            }
            if (loadingValue.getValue()) {
                // Already wrapped and nothing moved since: stop with an empty result instead of
                // looping.
                if (skipping && !advanced) {
                    return new ValueObservable<>(null);
                }

                setSelection(0);
                // Set after setSelection(0), which clears skipping itself; the reverse order would
                // lose the flag.
                skipping = true;
                advanced = false;
                result = super.next();
            }
        }

        return result;
    }

    @Override
    public final void reset() {
        super.reset();
        skipping = false;
    }
}
