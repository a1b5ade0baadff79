package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Action that scrolls to a page index.
 * 
 * Throws if the index is out of bounds; otherwise launches the scroll and returns true.
 */
public final class ScrollToIndexAction extends Lambda implements Function1 {
    public final LazyItemProvider state;
    public final CoroutineScope3 scope;
    public final ScrollableDragState pagerState;

    public ScrollToIndexAction(ListItemSource state, CoroutineScope3 scope, ListScrollState pagerState) {
        super(1);
        this.state = state;
        this.scope = scope;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke(Object object) {
        int index = ((Number) object).intValue();

        // Check bounds
        if (index < 0 || index >= state.getItemCount()) {
            String rangeStr = "[0, " + state.getItemCount() + ')';
            throw new IllegalArgumentException(
                    new StringBuilder()
                            .append("Can't scroll to index ")
                            .append(index)
                            .append(", it is out of bounds ")
                            .append(rangeStr)
                            .toString());
        }

        // Start scrolling coroutine
        Helpers2.newDispatchedCoroutineWithDefaults(
                scope,
                null,
                0,
                new ScrollToIndexCoroutine(pagerState, index, null),
                3);

        return Boolean.TRUE;
    }
}
