/*
 * Room insertion adapter that writes a TextProcessor as a new text_processors row, binding its id,
 * flags and four nullable strings in column order.
 */
package app.core;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TextProcessorInsertAdapter extends EntityInsertionAdapter<TextProcessor> {

  public TextProcessorInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  protected final String createQuery() {
    // nullif(?, 0) turns an id of 0 into NULL so the table assigns the id; OR ABORT makes a
    // conflicting row fail the insert.
    return "INSERT OR ABORT INTO `text_processors` (`id`,`flag`,`match`,`replace`,`rule`,`test`) VALUES (nullif(?, 0),?,?,?,?,?)";
  }

  @Override
  protected final void bind(SupportSQLiteStatement stmt, TextProcessor value) {
    TextProcessor entity = value;
    stmt.bindLong(1, entity.id);
    stmt.bindLong(2, entity.flags);
    if (entity.matchString == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, entity.matchString);
    }
    if (entity.replaceString == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, entity.replaceString);
    }
    if (entity.rule == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, entity.rule);
    }
    if (entity.testString == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, entity.testString);
    }
  }
}
