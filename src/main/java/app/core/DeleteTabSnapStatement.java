/*
 * Supplies the reusable SQL that deletes tab_snap rows whose id matches the single bound
 * parameter, used by TabSnapDao.delete.
 */
package app.core;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteTabSnapStatement
    extends SharedSQLiteStatement {
  public DeleteTabSnapStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM tab_snap WHERE id LIKE ?";
  }
}
