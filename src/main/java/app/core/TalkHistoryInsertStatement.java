package app.core;

import eltatro.T2S.db.RoomDataBase;

public final class TalkHistoryInsertStatement extends InsertAdapter {
  public TalkHistoryInsertStatement(RoomDataBase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // ABORT makes a conflicting insert fail instead of replacing the row.
    return "INSERT OR ABORT INTO `" + "TALK_HISTORY" + "` (" + "`_id`,`MSG`,`DATE`" + ") VALUES (?,?,?)";
  }

  /**
   * Column positions 1 to 3 must match the order of the query's column list.
   */
  @Override
  public final void bind(SqliteStatement statement, Object item) {
    TalkRecord record = (TalkRecord) item;
    statement.bindLong(record.id, 1);
    String message;
    // A null message is bound as SQL NULL.
    if ((message = record.message) == null) {
      statement.bindNull(2);
    } else {
      statement.bindText(2, message);
    }

    statement.bindLong(record.date, 3);
  }
}
