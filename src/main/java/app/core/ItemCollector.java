/*
 * Visitor that appends each visited FilterEntry accepted by the matcher to the result list; other
 * item kinds and end-of-item callbacks are ignored.
 */
package app.core;

public final class ItemCollector implements ItemVisitor {

    public final FilterEntry filter;
    public final RowList results;
    public final EntryMatcher comparator;

    public ItemCollector(FilterEntry filter, RowList results, EntryMatcher comparator) {
        this.filter = filter;
        this.results = results;
        this.comparator = comparator;
    }

    @Override
    public void onItem(ListItem item, int index) {
        if (item instanceof FilterEntry) {
            FilterEntry candidate = (FilterEntry) item;
            // The reference filter is the first argument and the candidate the second. An entry
            // visited twice is appended twice.
            if (this.comparator.matches(this.filter, candidate)) {
                this.results.add(candidate);
            }
        }
    }

    @Override
    public void onItemEnd(ListItem item, int index) {
        // Do nothing
    }
}
