/*
 * Forwards list updates to the paging flow and rebuilds its snapshot after an insert, remove or
 * move whose second argument is positive.
 */
package app.core;

public final class PagingListener implements ListUpdateCallback2 {
    public final PagingFlow pagingFlow;

    public PagingListener(PagingFlow pagingFlow) {
        this.pagingFlow = pagingFlow;
    }

    @Override
    public final void onInserted(int i, int i2) {
        // A count of zero or less counts as no change, so the rebuild is skipped.
        if (i2 > 0) {
            PagingFlow.refreshSnapshot(this.pagingFlow);
        }
    }

    @Override
    public final void onRemoved(int i, int i2) {
        if (i2 > 0) {
            PagingFlow.refreshSnapshot(this.pagingFlow);
        }
    }

    @Override
    public final void onMoved(int i, int i2) {
        if (i2 > 0) {
            PagingFlow.refreshSnapshot(this.pagingFlow);
        }
    }
}
