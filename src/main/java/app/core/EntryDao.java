/*
 * Room data access for the tabs table. Each write wraps its adapter call in its own transaction,
 * and getAll reads every row into TabEntity objects ordered by order, then id. Insert and update
 * share one binder for the seven columns; update then binds the id again for its WHERE clause.
 * Every method first asserts that the caller is not inside a suspending transaction.
 */
package app.core;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of the tab store; every write runs inside its own transaction.
 */
public final class EntryDao extends EntryStore {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<TabEntity> __insertionAdapterOfTabEntity;
    public final EntityDeletionOrUpdateAdapter<TabEntity> __deletionAdapterOfTabEntity;
    public final EntityDeletionOrUpdateAdapter<TabEntity> __updateAdapterOfTabEntity;

    public EntryDao(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTabEntity = new EntityInsertionAdapter<TabEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a tabId of 0 into NULL, leaving the database to assign the
                // id. OR REPLACE overwrites a row that has the same id. Example: tabId 0 adds a
                // new row, while tabId 5 replaces row 5.
                return "INSERT OR REPLACE INTO `tabs` (`id`,`title`,`url`,`order`,`active_time`,`state_id`,`snap_id`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TabEntity value) {
                bindAll(stmt, value);
            }
        };
        this.__deletionAdapterOfTabEntity = new EntityDeletionOrUpdateAdapter<TabEntity>(__db) {
            @Override
            public String createQuery() {
                // Only the id is bound, so the other fields of the passed entity don't matter.
                return "DELETE FROM `tabs` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TabEntity value) {
                stmt.bindLong(1, value.tabId);
            }
        };
        this.__updateAdapterOfTabEntity = new EntityDeletionOrUpdateAdapter<TabEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes SQLite remove another row that would conflict with the new
                // values instead of failing.
                return "UPDATE OR REPLACE `tabs` SET `id` = ?,`title` = ?,`url` = ?,`order` = ?,`active_time` = ?,`state_id` = ?,`snap_id` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TabEntity value) {
                bindAll(stmt, value);
                // Parameter 8 is the WHERE id. It is the same tabId as the SET id, so an update
                // never moves a row to another id.
                stmt.bindLong(8, value.tabId);
            }
        };
    }

    /**
     * Binds parameters 1 to 7 in column order for both insert and update. Null title or url binds
     * NULL; the other fields are primitives and are always bound.
     */
    private static void bindAll(SupportSQLiteStatement stmt, TabEntity value) {
        stmt.bindLong(1, value.tabId);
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
        stmt.bindLong(4, value.order);
        stmt.bindLong(5, value.activeTime);
        stmt.bindLong(6, value.stateId);
        stmt.bindLong(7, value.snapId);
    }

    @Override
    public long insert(final TabEntity tabEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the row id of the inserted or replaced row.
            long _result = __insertionAdapterOfTabEntity.insertAndReturnId(tabEntity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Without setTransactionSuccessful, endTransaction rolls back. An exception from the
            // adapter therefore leaves the table unchanged.
            __db.endTransaction();
        }
    }

    @Override
    public void update(final TabEntity tabEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The count of affected rows is ignored; an id with no row changes nothing.
            __updateAdapterOfTabEntity.handle(tabEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final TabEntity tabEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfTabEntity.handle(tabEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<TabEntity> getAll() {
        // The query takes no arguments, so it has no bind slots. The pooled statement is released
        // in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tabs ORDER BY `order`, id", 0);
        __db.assertNotSuspendingTransaction();
        // The cursor is used directly rather than copied, and no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indices are looked up once by name; a missing column throws before any row is
            // read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final int _cursorIndexOfActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "active_time");
            final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "state_id");
            final int _cursorIndexOfSnapId = CursorUtil.getColumnIndexOrThrow(_cursor, "snap_id");
            // The list is sized to the row count up front.
            final List<TabEntity> _result = new ArrayList<TabEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // title and url become null for NULL cells; the numeric columns are read as
                // primitives.
                _result.add(new TabEntity(
                        _cursor.getLong(_cursorIndexOfId),
                        _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle),
                        _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl),
                        _cursor.getInt(_cursorIndexOfOrder),
                        _cursor.getLong(_cursorIndexOfActiveTime),
                        _cursor.getLong(_cursorIndexOfStateId),
                        _cursor.getLong(_cursorIndexOfSnapId)));
            }
            return _result;
        } finally {
            // The cursor is closed before the statement goes back to the pool.
            _cursor.close();
            _statement.release();
        }
    }
}
