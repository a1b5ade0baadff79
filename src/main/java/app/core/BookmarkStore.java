/*
 * Abstract row store for bookmarks, which BookmarkDao implements on Room; the lookups there return
 * null when no row matches.
 */
package app.core;

import java.util.List;

/**
 * Store of bookmark rows; a url is stored at most once.
 */
public abstract class BookmarkStore {
    public abstract HistoryRecord findById(long id);

    public abstract HistoryRecord findByUrl(String url);

    public abstract List<HistoryRecord> all();

    public abstract long insert(HistoryRecord record);

    public abstract List<Long> insertAll(List<HistoryRecord> records);

    public abstract void update(HistoryRecord record);

    public abstract void delete(HistoryRecord record);
}
