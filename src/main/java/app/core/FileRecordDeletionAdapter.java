/*
 * Delete-statement adapter for file_records that binds only the entity's id to the single
 * placeholder. Deleting an id that matches no row leaves the table unchanged.
 */
package app.core;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FileRecordDeletionAdapter extends EntityDeletionOrUpdateAdapter<DocumentInfo> {
  public FileRecordDeletionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  protected final String createQuery() {
    return "DELETE FROM `file_records` WHERE `id` = ?";
  }

  @Override
  protected final void bind(SupportSQLiteStatement statement, DocumentInfo entity) {
    statement.bindLong(1, entity.id);
  }
}
