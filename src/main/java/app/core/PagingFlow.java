/*
 * Turns a flow of paging data into observable UI state: an item snapshot list and a combined load
 * state. The snapshot starts empty and is rebuilt from the collector's pages whenever the
 * collector or its list listener reports a change. The static block installs a default logger only
 * when none is set.
 */
package app.core;

import kotlinx.coroutines.flow.Flow;
import android.util.Log;

import java.util.ArrayList;

public final class PagingFlow<T> {
    public static final int DEBUG_LEVEL = 0;
    public final Flow<PagingData<T>> source;
    public final StateData<ItemSnapshotList<T>> state;
    public final StateData stateFlow;
    public final PagingCollector collector;

    static {
        DebugLogger logger = LoggerHolder.logger;
        // An already installed logger is kept; the default is used only when the slot is null.
        if (logger == null) {
            logger = new DebugLogger() {
                @Override
                public final void checkLevel(int i) {
                    // Any level other than 2 or 3 throws, so callers must not request other levels
                    // from the default logger.
                    if (i != 3 && i != 2) {
                        throw new IllegalArgumentException("debug level " + i + " is requested but Paging only supports default logging for level 2 (DEBUG) or level 3 (VERBOSE)");
                    }
                }

                @Override
                public final boolean isLoggable(int i) {
                    return Log.isLoggable("Paging", i);
                }
            };
        }
        LoggerHolder.logger = logger;
    }

    public PagingFlow(Flow<PagingData<T>> flow) {
        this.source = flow;
        Default defaultDispatcher = DispatchersCommon.defaultDispatcher;
        RenderContext mainDispatcher = MainDispatcher.main;
        // The initial snapshot has no placeholders and no items.
        this.state = StateHolders.stateOf(new ItemSnapshotList(0, 0, Defaults2.EMPTY_LIST));
        PagingListener pageFetchListener = new PagingListener(this);
        // The listener and the collector both hold this object so that either can trigger
        // refreshSnapshot. The collector is given the main dispatcher.
        this.collector = new PagingCollector(this, pageFetchListener, mainDispatcher);
        LoadStateSet initialStates = LayoutStateFactory.defaultLayout;
        // The load state starts from the default set and reuses its refresh, prepend and append
        // states.
        this.stateFlow = StateHolders.stateOf(new CombinedLoadState(initialStates.refresh, initialStates.prepend, initialStates.append, initialStates, null));
    }

    // Flattens the loaded pages into a new snapshot and publishes it.
    public static final void refreshSnapshot(PagingFlow pagingFlow) {
        CollectorState collectorState = pagingFlow.collector.state;
        int placeholdersBefore = collectorState.placeholdersBefore;
        int placeholdersAfter = collectorState.placeholdersAfter;
        ArrayList pages = collectorState.pages;
        // A fresh list is built on every call, so an earlier published snapshot is never altered
        // by a later refresh. Placeholder counts pass through unchanged.
        ArrayList list = new ArrayList<>();
        for (PageData page : (ArrayList<PageData>) pages) {
            CollectionUtils.addAll(page.items, list);
        }
        pagingFlow.state.setValue(new ItemSnapshotList(placeholdersBefore, placeholdersAfter, list));
    }
}
