package app.core;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each write runs in its own transaction, which is rolled back when the adapter throws.
 */
public final class TextProcessorDao extends AbstractTextProcessorDao {

  public final DatabaseConnection         database;
  public final TextProcessorInsertAdapter insertAdapter;
  public final TextProcessorDeleteAdapter deleteAdapter;
  public final TextProcessorUpdateAdapter updateAdapter;

  public TextProcessorDao(DatabaseConnection database) {
    this.database = database;
    insertAdapter = new TextProcessorInsertAdapter(database);
    deleteAdapter = new TextProcessorDeleteAdapter(database);
    updateAdapter = new TextProcessorUpdateAdapter(database);
    new AtomicBoolean(false);
  }

  @Override
  public final void delete(TextProcessor processor) {
    database.assertNotSuspendingTransaction();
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
    // The query has no bind arguments. Results come ordered by ascending id.
    PreparedQuery query = PreparedQuery.acquire(0, "SELECT * FROM text_processors ORDER BY id ASC");
    database.assertNotSuspendingTransaction();
    Cursor cursor = database.query(query);
    ArrayList<TextProcessor> list;
    try {
      // Column lookup throws when the table lacks a column. This is resolved once, before
      // iterating.
      int idIndex = CursorUtils.getColumnIndexOrThrow(cursor, "id");
      int flagIndex = CursorUtils.getColumnIndexOrThrow(cursor, "flag");
      int matchIndex = CursorUtils.getColumnIndexOrThrow(cursor, "match");
      int replaceIndex = CursorUtils.getColumnIndexOrThrow(cursor, "replace");
      int ruleIndex = CursorUtils.getColumnIndexOrThrow(cursor, "rule");
      int testIndex = CursorUtils.getColumnIndexOrThrow(cursor, "test");
      list = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        long id = cursor.getLong(idIndex);
        int flag = cursor.getInt(flagIndex);
        // Nullable text columns map SQL NULL to a Java null.
        String match = cursor.isNull(matchIndex) ? null : cursor.getString(matchIndex);
        String replace = cursor.isNull(replaceIndex) ? null : cursor.getString(replaceIndex);
        String rule = cursor.isNull(ruleIndex) ? null : cursor.getString(ruleIndex);
        String test = cursor.isNull(testIndex) ? null : cursor.getString(testIndex);
        list.add(new TextProcessor(id, flag, match, replace, rule, test));
      }
    } finally {
      // The cursor is closed and the query released even when reading a row fails.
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
      // Returns the row id that SQLite assigned, which matters when the entity id was 0.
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
