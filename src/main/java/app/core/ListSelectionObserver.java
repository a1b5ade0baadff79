/*
 * Observer that reacts to resources once they are no longer loading. It reads and closes the
 * resource, moves the list's selection back by one when there are items, and then tells the
 * listener the new position and count.
 */
package app.core;

public final class ListSelectionObserver extends CallbackBase {
    public final ListState list;

    public ListSelectionObserver(ObservableState actor, ObservableState flow, ListState list) {
        super(flow);
        this.list = list;
    }

    @Override
    public final void onNext(Object value) {
        Resource resource = (Resource) value;
        // Loading resources are ignored, so the selection changes only on a finished result.
        if (!resource.isLoading()) {
            resource.getData();
            resource.close();
            ListState listState = this.list;
            if (!listState.selection.items.isEmpty()) {
                ListState.ListSelection listSelection = listState.selection;
                // Step back one item, wrapping around to the last one
                listSelection.select(listSelection.index - 1 >= 0 ? listSelection.index - 1 : AppUtils.lastIndex(listSelection.items));
            }
            ListState.ListListener listener = listState.listener;
            if (listener != null) {
                // Reports a 1-based position. Index 4 of 5 items gives onChanged(5, 5). With no
                // items, the index is left as it is and the count is 0.
                listener.onChanged(listState.selection.index + 1, listState.selection.items.size());
            }
        }
    }
}
