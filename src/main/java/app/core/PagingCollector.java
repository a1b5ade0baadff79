/*
 * On each list change, runs the given handle and then rebuilds the paging flow's item snapshot.
 * Returns null.
 */
package app.core;

public final class PagingCollector extends CollectorBase {
    public final PagingFlow pagingFlow;

    public PagingCollector(PagingFlow pagingFlow, PagingListener pageFetchListener, RenderContext renderContext) {
        super(pageFetchListener, renderContext);
        this.pagingFlow = pagingFlow;
    }

    @Override
    public final Object onListChanged(CollectorState collectorState, CollectorState collectorState2, int i, CollectorHandle collectorHandle, Continuation continuation) {
        // The handle runs before the rebuild, so the rebuild sees any collector state the handle
        // changes.
        collectorHandle.run();
        PagingFlow.refreshSnapshot(this.pagingFlow);
        return null;
    }
}
