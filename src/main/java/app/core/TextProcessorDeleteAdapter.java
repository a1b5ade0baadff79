/*
 * Room deletion adapter that removes the text_processors row whose id matches the entity's id, the
 * only bound parameter.
 */
package app.core;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TextProcessorDeleteAdapter extends EntityDeletionOrUpdateAdapter<TextProcessor> {

  public TextProcessorDeleteAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  protected final String createQuery() {
    return "DELETE FROM `text_processors` WHERE `id` = ?";
  }

  @Override
  protected final void bind(SupportSQLiteStatement statement, TextProcessor entity) {
    statement.bindLong(1, entity.id);
  }
}
