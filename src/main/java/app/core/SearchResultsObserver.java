/*
 * Applies one-shot search result events to the dialog's result adapter. Each event carries a pair
 * of the document list and a truncation flag, which replace the adapter's data before a full
 * refresh.
 */
package app.core;

import java.util.List;

public final class SearchResultsObserver extends CallbackBase {
    public final TextSearchDialog dialog;

    public SearchResultsObserver(ResultState state, ResultState source, TextSearchDialog dialog) {
        super(source);
        this.dialog = dialog;
    }

    @Override
    public final void onValue(Object obj) {
        SearchEvent event = (SearchEvent) obj;
        // Events that are already handled are ignored, so a re-delivered event is not applied
        // twice.
        if (!event.isHandled()) {
            Object content = event.getContent();

            // The event is marked handled before its content is used, so it counts as consumed
            // even if applying it fails.
            event.markHandled();

            TwoValuePair pair = (TwoValuePair) content;

            List list = (List) pair.first;

            boolean isTruncated = (Boolean) pair.second;

            TextSearchDialog searchDialog = this.dialog;

            Object adapterObj = searchDialog.getViewModel().adapter;

            SearchResultAdapter result = (SearchResultAdapter) (adapterObj != null ? adapterObj : UnitValue.INSTANCE);

            result.documents = list;

            result.truncated = isTruncated;

            // A full data set change is signalled because the whole list is replaced.
            result.notifyDataSetChanged();
        }
    }
}
