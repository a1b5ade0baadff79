package app.core;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class PaginationController implements PagedSpeakSource {
    public final ViewNavigator host;
    public final SelectionTracker selectionState;
    public final PageLoader pager;
    public final LinkedQueue<PageChangeListener> pageListeners;

    public PaginationController(ViewNavigator host) {
        super();
        this.host = host;
        this.selectionState = new SelectionTracker(host);
        DocumentInfo document;
        // The pager starts from the document's stored source and position.
        this.pager = new PageLoader(new PageLoader2(host), host.coroutineScope, (document = host.document).source, document.position);
        this.pageListeners = new LinkedQueue<>();
    }

    @Override
    public TextSource.Segment<ParagraphInfo> current() {
        return this.pager.getCurrentPage();
    }

    @Override
    public TextSource.Segment<ParagraphInfo> next() {
        return this.pager.getNextPage();
    }

    @Override
    public TextSource.Segment<ParagraphInfo> previous() {
        return this.pager.getPreviousPage();
    }

    @Override
    public void onSpeakRange(CharSequence text, int start, int end, Object tag) {
        ParagraphInfo p = (ParagraphInfo)tag;
        LoaderBase loader = host;
        // The progress is set from the page before the position, so the page updates even when
        // start is negative.
        loader.setProgress(p.pageNumber);
        // A negative start leaves the stored position and the ready flag unchanged.
        if (start >= 0) {
            loader.document.position = start;
            loader.ready = true;
        }

        selectionState.update();
        // Listeners are notified after the selection update, in queue order.
        LinkedQueue.Node node = this.pageListeners.head;
        while (true) {
            // Nodes without a value belong to removed listeners and are skipped.
            while (node != null && node.value == null) {
                node = node.next;
            }
            if (node == null) {
                return;
            }

            // The next live node is found before the listener is called, so a listener that
            // removes itself during the callback does not break the walk.
            Object listener = node.value;
            do {
                node = node.next;
            } while (node != null && node.value == null);

            ((PageChangeListener) listener).onParagraphChanged(p.pageNumber, start, end);
        }
    }

    public final LoadJob jumpTo(int page, int offset) {
        PageLoader pager = this.pager;
        // A load still running is cancelled before the jump, so only the newest jump applies its
        // page.
        CancellableJob previousJob = pager.loadJob;
        if (previousJob != null) {
            previousJob.cancel(null);
        }
        // The generation is raised so that results of the earlier load can be told apart.
        pager.generation++;
        LoadJob job = CoroutineHelper.launch(pager.scope, null, 0, new PageJumpTask(page, offset, pager, null), 3);
        pager.loadJob = job;
        return job;
    }

    @Override
    public boolean attach(Player player) {
        ReentrantReadWriteLock lock = ListenerRegistry2.lock;
        DocumentInfo document = this.host.document;
        // The player listener is added only when the registry accepted this document; a false
        // result leaves the player untouched.
        boolean added = ListenerRegistry2.addListener(document.id, ListenerRegistry2.Trigger.NetworkTrigger.INSTANCE);
        if (added) {
            SelectionTracker tracker = this.selectionState;
            player.addListener(tracker.listener);
            tracker.player = player;
        }

        return added;
    }

    @Override
    public void detach() {
        ReentrantReadWriteLock lock = ListenerRegistry2.lock;
        ListenerRegistry2.removeListener(host.document.id, ListenerRegistry2.Trigger.NetworkTrigger.INSTANCE);
        SelectionTracker tracker = this.selectionState;
        tracker.release();
        PlaybackSource player = tracker.player;
        // The player may be null when attach never succeeded.
        if (player != null) {
            player.removeListener(tracker.listener);
        }

        tracker.player = null;
    }

    @Override
    public void reset() {
    }

    @Override
    public void setCallback(TextSource.Listener listener) {
    }

    @Override
    public LoaderBase getLogger() {
        return this.host;
    }

    public static final class ParagraphInfo {
        public final int pageNumber;
        public final TextInfo info;

        public ParagraphInfo(int pageNumber, TextInfo info) {
            super();
            this.pageNumber = pageNumber;
            this.info = info;
        }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ParagraphInfo)) {
            return false;
        } else {
            ParagraphInfo that = (ParagraphInfo)other;
            if (this.pageNumber != that.pageNumber) {
                return false;
            } else {
                return ErrorUtils.equalsNullSafe(this.info, that.info);
            }
        }
    }

    @Override
    public int hashCode() {
        // Calls hashCode on info with no null check, unlike equals.
        return this.pageNumber * 31 + this.info.hashCode();
    }

    @Override
    public String toString() {
        return "ParagraphInfo(pageNumber=" + this.pageNumber + ", info=" + this.info + ')';
    }
    }

    public interface PageChangeListener {
        void onParagraphChanged(int page, int start, int end);
    }
}
