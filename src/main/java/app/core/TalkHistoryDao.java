/*
 * Gives access to the stored talk history: adding, counting, wiping and paging rows.
 */
package app.core;

import androidx.paging.PagingSource;

/**
 * Room DAO of the TALK_HISTORY table.
 */
public interface TalkHistoryDao {
    void insert(TalkRecord record);

    int count();

    void clear();

    PagingSource<Integer, TalkRecord> pagingSource();
}
