package app.core;

import app.core.tn4;

public final class FileRecordDeletionAdapter extends InsertAdapter {
  public FileRecordDeletionAdapter(tn4 database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `file_records` WHERE `id` = ?";
  }

  @Override
  public final void bind(SqliteStatement statement, Object entity) {
    statement.bindLong(((DocumentInfo) entity).id, 1);
  }
}
