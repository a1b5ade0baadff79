/*
 * Room data access for the text_processors table. delete, insert and update each run one adapter's
 * statement inside its own transaction. getAll reads every row in id order into TextProcessor
 * objects. The three adapters are built once in the constructor from the same database.
 */
package app.core;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;

public final class TextProcessorDao extends AbstractTextProcessorDao {

  public final RoomDatabase         database;
  public final TextProcessorInsertAdapter insertAdapter;
  public final TextProcessorDeleteAdapter deleteAdapter;
  public final TextProcessorUpdateAdapter updateAdapter;

  public TextProcessorDao(RoomDatabase database) {
    this.database = database;
    insertAdapter = new TextProcessorInsertAdapter(database);
    deleteAdapter = new TextProcessorDeleteAdapter(database);
    updateAdapter = new TextProcessorUpdateAdapter(database);
  }

  @Override
  public final void delete(TextProcessor processor) {
    database.assertNotSuspendingTransaction();
    // endTransaction in finally rolls back unless setTransactionSuccessful was reached, so a
    // failing delete changes nothing.
    database.beginTransaction();
    try {
      deleteAdapter.handle(processor);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final ArrayList<TextProcessor> getAll() {
    // No bind arguments; the query is released back to Room in finally along with the cursor.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM text_processors ORDER BY id ASC", 0);
    database.assertNotSuspendingTransaction();
    Cursor cursor = database.query(query, null);
    ArrayList<TextProcessor> list;
    try {
      // Column indexes are looked up once by name; a missing column throws
      // IllegalArgumentException.
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int flagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag");
      int matchIndex = CursorUtil.getColumnIndexOrThrow(cursor, "match");
      int replaceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "replace");
      int ruleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rule");
      int testIndex = CursorUtil.getColumnIndexOrThrow(cursor, "test");
      list = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        long id = cursor.getLong(idIndex);
        int flag = cursor.getInt(flagIndex);
        // The text columns map SQL NULL to Java null.
        String match = cursor.isNull(matchIndex) ? null : cursor.getString(matchIndex);
        String replace = cursor.isNull(replaceIndex) ? null : cursor.getString(replaceIndex);
        String rule = cursor.isNull(ruleIndex) ? null : cursor.getString(ruleIndex);
        String test = cursor.isNull(testIndex) ? null : cursor.getString(testIndex);
        list.add(new TextProcessor(id, flag, match, replace, rule, test));
      }
    } finally {
      cursor.close();
      query.release();
    }
    return list;
  }

  @Override
  public final long insert(TextProcessor processor) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    long id;
    try {
      // Returns the row id of the new row, from the same transaction that commits it.
      id = insertAdapter.insertAndReturnId(processor);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
    return id;
  }

  @Override
  public final void update(TextProcessor processor) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      updateAdapter.handle(processor);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
