/*
 * Implements the talk history access on a Room database. Each write runs in its own transaction,
 * and each read uses a pooled query object that is released afterwards. Paging is handed to
 * MessageListLoader.
 */
package app.core;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TalkHistoryDao_Impl implements TalkHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TalkRecord> __insertionAdapterOfTalkRecord;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public TalkHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // One insertion adapter is built here and reused for every insert.
    this.__insertionAdapterOfTalkRecord = new TalkHistoryInsertStatement(__db);
    // The clear statement is built once and shared; each use must acquire it and then release it.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM TALK_HISTORY";
      }
    };
  }

  @Override
  public void insert(final TalkRecord record) {
    // Blocking calls are refused while a suspending transaction is open on this database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTalkRecord.insert(record);
      // Only a transaction marked successful commits at endTransaction; if the insert throws,
      // endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction ends, so no other caller can reuse it
      // mid-delete.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM TALK_HISTORY";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields exactly one row; the 0 branch covers a cursor that has none.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Cursor and query are freed even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PagingSource<Integer, TalkRecord> pagingSource() {
    final String _sql = "SELECT * FROM TALK_HISTORY ORDER BY _id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query and the table name go to MessageListLoader, which produces the pages in _id order.
    return new MessageListLoader(_statement, __db, "TALK_HISTORY");
  }
}
