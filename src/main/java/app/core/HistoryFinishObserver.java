/*
 * Handles a Resource passed to onResult. Only its first delivery acts: it reads the content, marks
 * the resource consumed, and then calls finish() on whatever fragment.x0() returns.
 */
package app.core;

/**
 * Finishes the host activity on a close event, once per event.
 */
public final class HistoryFinishObserver extends CallbackBase {
    public final HistoryFragment fragment;

    public HistoryFinishObserver(StateProvider source, StateProvider data, HistoryFragment historyFragment) {
        super(data);
        this.fragment = historyFragment;
    }

    @Override
    public final void onResult(Object obj) {
        // The cast throws ClassCastException if anything other than a Resource is delivered.
        Resource resource = (Resource) obj;
        if (!resource.isConsumed()) {
            resource.getContent();
            resource.markConsumed();
            // Each event is consumed before finishing, so a repeated delivery cannot finish twice.
            fragment.x0().finish();
        }

    }
}
