package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;

/**
 * What the speech player reads of an EPUB or a PDF: the text of the chapter at the read position, sentence
 * by sentence, then the following chapters. The spoken place is kept as the book's read position
 * (chapter and offset) and told to the page listeners.
 */
public final class PaginationController implements MediaFormat2<PaginationController.ParagraphInfo> {
    public final PagedText host;
    public final CopyOnWriteArrayList<PageChangeListener> pageListeners = new CopyOnWriteArrayList<>();
    /** The chapter being read and the sentence scanner over its text (null until it is loaded). */
    public int chapter;
    public TextSource scanner;
    public int modCount;

    public PaginationController(PagedText host) {
        this.host = host;
        this.chapter = host.getRequest().position;
    }

    /**
     * A piece of chapter text that may still have to be read from the book.
     */
    public final class PageSource implements MediaFormat2.Source<ParagraphInfo> {
        public final int direction;
        public final int generation;
        public boolean ready;
        public SearchRequest<ParagraphInfo> result;
        public Job job;

        public PageSource(int direction) {
            this.direction = direction;
            this.generation = modCount;
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public void cancel() {
            if (job != null) {
                job.cancel(null);
            }
        }

        @Override
        public SearchRequest<ParagraphInfo> get() {
            return result;
        }

        @Override
        public void subscribe(Function1<? super SearchRequest<ParagraphInfo>, UnitValue> callback) {
            if (ready) {
                callback.invoke(result);
                return;
            }
            job = host.loadText(chapter, page -> {
                // A jump in between makes this piece stale: nothing more is read from here.
                if (generation == modCount) {
                    result = page == null ? null : find(page);
                }
                ready = true;
                callback.invoke(result);
                return Unit.INSTANCE;
            });
        }

        /** The piece of the chapter's text in the direction asked, or the next chapter's first. */
        public SearchRequest<ParagraphInfo> find(String text) {
            if (scanner == null || scanner.text != text) {
                scanner = new TextSource(text);
                scanner.seek(chapter == host.getRequest().position ? host.getRequest().position2 : 0);
            }
            MediaFormat2.Source<MatchRange> source = direction > 0 ? scanner.next() : direction < 0 ? scanner.previous() : scanner.current();
            SearchRequest<MatchRange> piece = source.get();
            if (piece == null) {
                // The end (or the start) of the chapter: the reading goes on in the next (or the
                // previous) one, if there is one.
                int other = chapter + (direction < 0 ? -1 : 1);
                if (other < 0 || other >= host.getPageCount()) {
                    return null;
                }
                chapter = other;
                scanner = null;
                return null;
            }
            return new SearchRequest<>(piece.modCount, piece.text, piece.forward, piece.length, piece.start,
                    new ParagraphInfo(chapter, piece.range));
        }
    }

    @Override
    public boolean accepts(Player player) {
        return ListenerRegistry2.addListener(host.getRequest().id, ListenerRegistry2.Trigger.NetworkTrigger.INSTANCE);
    }

    @Override
    public void release() {
        ListenerRegistry2.removeListener(host.getRequest().id, ListenerRegistry2.Trigger.NetworkTrigger.INSTANCE);
    }

    /**
     * The piece is being spoken: the book's read position moves to it.
     */
    @Override
    public void dispatchMatch(SearchRequest<ParagraphInfo> request) {
        ParagraphInfo p = request.range;
        DocumentInfo document = host.getRequest();
        document.position = p.pageNumber;
        document.position2 = p.range.start;
        host.setStatusDirty(true);
    }

    /**
     * The engine is at start..end of the piece; listeners are told the place in the chapter.
     */
    @Override
    public void onSpanChanged(CharSequence text, int start, int end, Object range) {
        ParagraphInfo p = (ParagraphInfo) range;
        int offset = p.range.start + start;
        host.getRequest().position2 = offset;
        host.setStatusDirty(true);
        // Listeners are notified in the order they were added.
        for (PageChangeListener listener : pageListeners) {
            listener.onParagraphChanged(p.pageNumber, offset, p.range.start + end);
        }
    }

    /** Pieces that end a chapter come back empty; the reader then asks again in the next one. */
    @Override
    public MediaFormat2.Source<ParagraphInfo> current() {
        return new PageSource(0);
    }

    @Override
    public MediaFormat2.Source<ParagraphInfo> next() {
        return new ChainedSource(1);
    }

    @Override
    public MediaFormat2.Source<ParagraphInfo> previous() {
        return new ChainedSource(-1);
    }

    /**
     * A piece in a direction that goes on into the next or previous chapter when this one has no
     * more.
     */
    public final class ChainedSource implements MediaFormat2.Source<ParagraphInfo> {
        public final int direction;
        public PageSource step;

        public ChainedSource(int direction) {
            this.direction = direction;
            this.step = new PageSource(direction);
        }

        @Override
        public boolean isReady() {
            return step.isReady();
        }

        @Override
        public void subscribe(Function1<? super SearchRequest<ParagraphInfo>, UnitValue> callback) {
            final int before = chapter;
            step.subscribe(found -> {
                if (found == null && chapter != before) {
                    // The chapter changed: its first (or last) piece is read.
                    step = new PageSource(direction > 0 ? 0 : -1);
                    step.subscribe(callback);
                } else {
                    callback.invoke(found);
                }
                return UnitValue.INSTANCE;
            });
        }

        @Override
        public void cancel() {
            step.cancel();
        }

        @Override
        public SearchRequest<ParagraphInfo> get() {
            return step.get();
        }
    }

    @Override
    public void reset() {
    }

    /** Moves the reading to offset of chapter page; a piece in flight is dropped. */
    public final void jumpTo(int page, int offset) {
        modCount++;
        chapter = page;
        scanner = null;
        host.getRequest().position = page;
        host.getRequest().position2 = offset;
        host.setStatusDirty(true);
    }

    public static final class ParagraphInfo {
        public final int pageNumber;
        public final MatchRange range;

        public ParagraphInfo(int pageNumber, MatchRange range) {
            super();
            this.pageNumber = pageNumber;
            this.range = range;
        }
    }

    public interface PageChangeListener {
        void onParagraphChanged(int page, int start, int end);
    }
}
