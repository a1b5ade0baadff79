/*
 * Room-backed BookmarkStore over the bookmark table. The constructor builds three statement
 * adapters for the writes, two of them sharing bindAll for the six columns. Every lookup goes
 * through read, which maps each cursor row to a HistoryRecord. Icons pass through __iconConverter
 * as PNG bytes in both directions. A write marks its transaction successful only after the
 * statement returns, so a statement that throws leaves nothing written.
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
 * Room implementation of the bookmark store; every write runs inside its own transaction.
 */
public final class BookmarkDao extends BookmarkStore {
    public final RoomDatabase __db;
    /**
     * Used by both bindAll and read, so icons are written and read back in the same PNG form.
     */
    public final BitmapConverter __iconConverter = new BitmapConverter();
    public final EntityInsertionAdapter<HistoryRecord> __insertionAdapterOfHistoryRecord;
    public final EntityDeletionOrUpdateAdapter<HistoryRecord> __deletionAdapterOfHistoryRecord;
    public final EntityDeletionOrUpdateAdapter<HistoryRecord> __updateAdapterOfHistoryRecord;

    public BookmarkDao(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHistoryRecord = new EntityInsertionAdapter<HistoryRecord>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so a record with id 0 is inserted without an
                // explicit key, while a nonzero id is inserted as given; OR ABORT makes a clashing
                // row throw.
                return "INSERT OR ABORT INTO `bookmark` (`id`,`title`,`url`,`order`,`icon_url`,`icon`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HistoryRecord value) {
                bindAll(stmt, value);
            }
        };
        this.__deletionAdapterOfHistoryRecord = new EntityDeletionOrUpdateAdapter<HistoryRecord>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `bookmark` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HistoryRecord value) {
                // Only the id is bound, so the record's other fields play no part, and an id with
                // no row deletes nothing.
                stmt.bindLong(1, value.id);
            }
        };
        this.__updateAdapterOfHistoryRecord = new EntityDeletionOrUpdateAdapter<HistoryRecord>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `bookmark` SET `id` = ?,`title` = ?,`url` = ?,`order` = ?,`icon_url` = ?,`icon` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HistoryRecord value) {
                // Parameters 1 to 6 are the new column values, the id among them, so the id is set
                // to itself; parameter 7 is the WHERE id, and an id with no row changes nothing
                // without throwing.
                bindAll(stmt, value);
                stmt.bindLong(7, value.id);
            }
        };
    }

    /**
     * Binds the six columns in the order of the INSERT and UPDATE column lists; null strings and a
     * null icon go in as SQL NULL rather than being skipped, so the later positions never shift.
     */
    private void bindAll(SupportSQLiteStatement stmt, HistoryRecord value) {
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
        stmt.bindLong(4, value.order);
        if (value.iconUrl == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.iconUrl);
        }
        // The bitmap is compressed to PNG on every insert and update; a null bitmap gives null
        // bytes and so a NULL column.
        final byte[] _icon = __iconConverter.toBytes(value.icon);
        if (_icon == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindBlob(6, _icon);
        }
    }

    @Override
    public long insert(final HistoryRecord record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the new row id; if the statement throws, setTransactionSuccessful is skipped
            // and endTransaction rolls back.
            long _result = __insertionAdapterOfHistoryRecord.insertAndReturnId(record);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(final List<HistoryRecord> records) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // One transaction covers the whole list: if the third of five records clashes, the two
            // already inserted are rolled back too and no ids are returned.
            List<Long> _result = __insertionAdapterOfHistoryRecord.insertAndReturnIdsList(records);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final HistoryRecord record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The row count that handle returns is dropped, so callers cannot tell whether any row
            // matched.
            __updateAdapterOfHistoryRecord.handle(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final HistoryRecord record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfHistoryRecord.handle(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public HistoryRecord findById(final long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bookmark WHERE id = ?", 1);
        _statement.bindLong(1, id);
        final List<HistoryRecord> _result = read(_statement);
        // Returns the first row, or null when no row has the id.
        return _result.isEmpty() ? null : _result.get(0);
    }

    @Override
    public HistoryRecord findByUrl(final String url) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bookmark WHERE url = ? LIMIT 1", 1);
        // A null url binds SQL NULL, and url = NULL is never true in SQL, so findByUrl(null)
        // always returns null, even when rows with a NULL url exist.
        if (url == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, url);
        }
        final List<HistoryRecord> _result = read(_statement);
        return _result.isEmpty() ? null : _result.get(0);
    }

    @Override
    public List<HistoryRecord> all() {
        // Sorted by order with id breaking ties: rows (id 5, order 0), (id 2, order 1) and (id 3,
        // order 1) come back as 5, 2, 3.
        return read(RoomSQLiteQuery.acquire("SELECT * FROM bookmark ORDER BY `order`, id", 0));
    }

    private List<HistoryRecord> read(final RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws rather than reading the wrong one.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final List<HistoryRecord> _result = new ArrayList<HistoryRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Text columns are checked with isNull first, so a NULL becomes a null field
                // rather than a string.
                final HistoryRecord _item = new HistoryRecord(
                        _cursor.getLong(_cursorIndexOfId),
                        _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle),
                        _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl),
                        _cursor.getInt(_cursorIndexOfOrder),
                        _cursor.isNull(_cursorIndexOfIconUrl) ? null : _cursor.getString(_cursorIndexOfIconUrl));
                // The icon is not a constructor argument, so it is decoded and assigned after the
                // record is built; a NULL blob gives a null icon.
                _item.icon = __iconConverter.fromBytes(_cursor.isNull(_cursorIndexOfIcon) ? null : _cursor.getBlob(_cursorIndexOfIcon));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs whether read returns or throws: the cursor is closed and the statement goes
            // back to Room's pool, so it must not be used after read ends.
            _cursor.close();
            _statement.release();
        }
    }
}
