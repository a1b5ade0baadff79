/*
 * Room update adapter that rewrites every column of the text_processors row matching the entity's
 * id.
 */
package app.core;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TextProcessorUpdateAdapter extends EntityDeletionOrUpdateAdapter<TextProcessor> {

  public TextProcessorUpdateAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  protected final String createQuery() {
    // The id appears twice: parameter 1 sets it and parameter 7 selects the row, both from
    // entity.id, so the key never changes; OR ABORT fails the statement on a conflict.
    return "UPDATE OR ABORT `text_processors` SET `id` = ?,`flag` = ?,`match` = ?,`replace` = ?,`rule` = ?,`test` = ? WHERE `id` = ?";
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
    stmt.bindLong(7, entity.id);
  }
}
