/*
 * Runnable that carries an index and a count to one of two targets, chosen by kind. A nonzero kind
 * hands the range to the ListUpdateDispatcher's executor as an ItemRemover. Zero reports the range
 * to the ListHost's listener on the thread running this.
 */
package app.core;

public final class DeferredSizeUpdate implements Runnable {
    public final int count;
    public final int index;
    public final int kind;
    public final Object target;

    public DeferredSizeUpdate(Object obj, int i, int i2, int i3) {
        this.kind = i3;
        this.target = obj;
        this.index = i;
        this.count = i2;
    }

    @Override
    public final void run() {
        // kind selects which type the target is
        if (this.kind != 0) {
            ListUpdateDispatcher dispatcher = (ListUpdateDispatcher) this.target;
            int i = this.index;
            int i2 = this.count;
            // The removal runs later on the dispatcher's executor, not inside this run().
            dispatcher.executor.execute(new ItemRemover(dispatcher, i, i2));
            return;
        }
        ListHost host = (ListHost) this.target;
        int i3 = this.index;
        int i4 = this.count;
        SizeListener listener = host.listener;
        // With no listener attached, the range change is dropped.
        if (listener != null) {
            ((EventReporter) listener).onRangeChanged(i3, i4);
        }
    }
}
