/*
 * Room data-access object for the history table. Writes are single statements wrapped in
 * transactions. getLatest reads one row directly into a HistoryEntry. The full listing and search
 * return paging sources that convert rows in pages. Each acquired statement or cursor is released
 * in a finally block, so the shared resources are returned even when a query throws.
 */
package app.core;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class HistoryDao extends HistoryStore {
    public final EntityInsertionAdapter<HistoryEntry> __insertAdapterOfHistoryEntry;
        public final ClearHistoryQuery __preparedStmtOfClearHistory;
    public final RoomDatabase __db;

    public HistoryDao(final RoomDatabase __db) {
        this.__db = __db;
        // Binds the four columns of a HistoryEntry in table order: id, title, url, and time.
        this.__insertAdapterOfHistoryEntry = new EntityInsertionAdapter<HistoryEntry>(__db) {
            @Override
            public String createQuery() {
                // nullif makes an id of 0 bind as NULL. OR ABORT makes a conflicting row fail with
                // an exception instead of replacing the existing row.
                return "INSERT OR ABORT INTO `history` (`id`,`title`,`url`,`time`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HistoryEntry value) {
                stmt.bindLong(1, value.id);
                if (value.title == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.title);
                }
                if (value.url == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.url);
                }
                // Time is stored as epoch milliseconds from Date.getTime, so an entry whose time
                // is null fails with NullPointerException.
                stmt.bindLong(4, value.time.getTime());
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfClearHistory = new ClearHistoryQuery(__db);
    }

    @Override
    public void clearHistory() {
        // Room's check that this blocking call is not made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearHistory.acquire();
        // The delete runs in a transaction, so it either removes all rows or none if it throws.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The shared statement goes back to ClearHistoryQuery after the transaction ends,
            // ready for the next call.
            __preparedStmtOfClearHistory.release(_stmt);
        }
    }

    @Override
    public long insert(final HistoryEntry entry) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the row id the database reports for the inserted row.
            long _result = __insertAdapterOfHistoryEntry.insertAndReturnId(entry);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public HistoryEntry getLatest() {
        // Newest first, so LIMIT 1 gives the entry with the largest time.
        final String _sql = "SELECT * FROM history ORDER BY time DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final HistoryEntry _result;
            // An empty table leaves the cursor with no first row, so the method returns null.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpTitle;
                // Title and URL are checked for NULL before reading, so missing values stay null
                // in the entry.
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final Date _tmpTime;
                final long _tmp;
                _tmp = _cursor.getLong(_cursorIndexOfTime);
                _tmpTime = new Date(_tmp);
                _result = new HistoryEntry(_tmpId, _tmpTitle, _tmpUrl, _tmpTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public PagingSource<Integer, HistoryEntry> getAllHistory() {
        final String _sql = "SELECT * FROM history ORDER BY time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The paging source is given the table name so it can be invalidated when history changes.
        return new HistoryPagingSource(_statement, __db);
    }

    @Override
    public PagingSource<Integer, HistoryEntry> search(final String query, final String url) {
        // The patterns are bound as given, so callers must supply their own % wildcards. There is
        // no ORDER BY, so the order of results is not fixed.
        final String _sql = "SELECT * FROM history WHERE title LIKE ? OR url LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // A null pattern binds NULL, and LIKE NULL matches no row. With both arguments null, the
        // search returns nothing.
        if (query == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, query);
        }
        if (url == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, url);
        }
        return new HistoryPagingSource(_statement, __db);
    }

    /**
     * Runs the given query in LIMIT/OFFSET pages over the history table and converts each page of
     * rows into entries.
     */
    private static final class HistoryPagingSource extends LimitOffsetPagingSource<HistoryEntry> {
        HistoryPagingSource(RoomSQLiteQuery statement, RoomDatabase db) {
            super(statement, db, "history");
        }

        @Override
        protected List<HistoryEntry> convertRows(final Cursor _cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            // The list is sized from the cursor's row count, and each row becomes one
            // HistoryEntry, with time read back from epoch milliseconds.
            final List<HistoryEntry> _result = new ArrayList<HistoryEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new HistoryEntry(_cursor.getLong(_cursorIndexOfId),
                        _cursor.getString(_cursorIndexOfTitle),
                        _cursor.getString(_cursorIndexOfUrl),
                        new Date(_cursor.getLong(_cursorIndexOfTime))));
            }
            return _result;
        }
    }
}
