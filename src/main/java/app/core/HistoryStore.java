/*
 * Storage contract for visited pages. insert returns a long id, and both listing queries return
 * Integer-keyed PagingSource objects that Paging loads page by page.
 */
package app.core;

import androidx.paging.PagingSource;

/**
 * Store of visited pages, newest first.
 */
public abstract class HistoryStore {
    public abstract void clearHistory();

    public abstract long insert(HistoryEntry entry);

    public abstract HistoryEntry getLatest();

    public abstract PagingSource<Integer, HistoryEntry> getAllHistory();

    public abstract PagingSource<Integer, HistoryEntry> search(String query, String url);
}
