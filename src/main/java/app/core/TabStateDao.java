/*
 * A Room DAO over the tab_state table, whose columns are id and state; state is the Bundle turned
 * into bytes by BundleConverter. The constructor builds reusable insert, update and delete
 * statements. insert and update bind a TabState through the adapters, delete reuses one shared
 * prepared statement, and getById maps at most one row back. Every method first asserts that it is
 * not inside a suspending transaction, and each call blocks until the database work finishes.
 */
package app.core;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room implementation of the tab state store; every write runs inside its own transaction.
 */
public final class TabStateDao extends TabStateStore {
    public final RoomDatabase __db;
    public final BundleConverter __bundleConverter = new BundleConverter();
    public final EntityInsertionAdapter<TabState> __insertionAdapterOfTabState;
    public final EntityDeletionOrUpdateAdapter<TabState> __updateAdapterOfTabState;
    public final SharedSQLiteStatement __preparedStmtOfDelete;

    public TabStateDao(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTabState = new EntityInsertionAdapter<TabState>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds an id of 0 as NULL, so the table assigns a new id, and OR
                // REPLACE overwrites any row with the same id. For example, id 0 inserts a new row
                // and id 5 replaces row 5.
                return "INSERT OR REPLACE INTO `tab_state` (`id`,`state`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TabState value) {
                stmt.bindLong(1, value.id);
                final byte[] _state = __bundleConverter.toBytes(value.bundle);
                // A bundle that the converter turns into null is stored as SQL NULL.
                if (_state == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindBlob(2, _state);
                }
            }
        };
        this.__updateAdapterOfTabState = new EntityDeletionOrUpdateAdapter<TabState>(__db) {
            @Override
            public String createQuery() {
                // The id is bound both as the new value and in the WHERE clause, so the row keeps
                // its id; OR REPLACE settles a conflict by replacing the other row.
                return "UPDATE OR REPLACE `tab_state` SET `id` = ?,`state` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TabState value) {
                stmt.bindLong(1, value.id);
                final byte[] _state = __bundleConverter.toBytes(value.bundle);
                if (_state == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindBlob(2, _state);
                }
                stmt.bindLong(3, value.id);
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM tab_state WHERE id = ?";
            }
        };
    }

    @Override
    public long insert(final TabState tabState) {
        // Commits only when setTransactionSuccessful is reached; an exception skips it, and
        // endTransaction then rolls the work back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the row id of the inserted or replaced row.
            long _result = __insertionAdapterOfTabState.insertAndReturnId(tabState);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final TabState tabState) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // An id with no row changes nothing and raises no error.
            __updateAdapterOfTabState.handle(tabState);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final long id) {
        __db.assertNotSuspendingTransaction();
        // Acquired and bound before the transaction and released in finally, so the shared
        // statement is returned to Room even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        _stmt.bindLong(1, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public TabState getById(final long id) {
        // Taken from Room's query pool with one argument and released in finally once the row is
        // read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tab_state WHERE id = ? LIMIT 1", 1);
        _statement.bindLong(1, id);
        __db.assertNotSuspendingTransaction();
        // false and null ask for no cursor copy and no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            // When no row matches, the result is null rather than an exception; LIMIT 1 means at
            // most one row is read.
            if (!_cursor.moveToFirst()) {
                return null;
            }
            // A NULL state column is passed to fromBytes as null.
            final byte[] _state = _cursor.isNull(_cursorIndexOfState) ? null : _cursor.getBlob(_cursorIndexOfState);
            return new TabState(_cursor.getLong(_cursorIndexOfId), __bundleConverter.fromBytes(_state));
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
