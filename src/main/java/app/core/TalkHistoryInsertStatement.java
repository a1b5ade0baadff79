/*
 * Room insertion adapter that writes a TalkRecord as one row of TALK_HISTORY.
 */
package app.core;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TalkHistoryInsertStatement extends EntityInsertionAdapter<TalkRecord> {
  public TalkHistoryInsertStatement(RoomDatabase database) {
    super(database);
  }

  /**
   * Under OR ABORT a constraint conflict fails the insert with an error instead of replacing the
   * row.
   */
  @Override
  public final String createQuery() {
    return "INSERT OR ABORT INTO `" + "TALK_HISTORY" + "` (" + "`_id`,`MSG`,`DATE`" + ") VALUES (?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, TalkRecord record) {
    // Indices are 1-based in column order; a null message is stored as SQL NULL.
    statement.bindLong(1, record.id);
    String message;
    if ((message = record.message) == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, message);
    }

    statement.bindLong(3, record.date);
  }
}
