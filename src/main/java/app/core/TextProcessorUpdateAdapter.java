package app.core;

public final class TextProcessorUpdateAdapter extends InsertAdapter {

  public TextProcessorUpdateAdapter(DatabaseConnection database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // The id is both set and matched, so the row keeps its id. Slot 7 repeats the id for the WHERE
    // clause.
    return "UPDATE OR ABORT `text_processors` SET `id` = ?,`flag` = ?,`match` = ?,`replace` = ?,`rule` = ?,`test` = ? WHERE `id` = ?";
  }

  @Override
  public final void bind(SqliteStatement stmt, Object value) {
    TextProcessor entity = (TextProcessor) value;
    stmt.bindLong(entity.id, 1);
    stmt.bindLong(entity.flag, 2);
    if (entity.match == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, entity.match);
    }
    if (entity.replace == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, entity.replace);
    }
    if (entity.rule == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, entity.rule);
    }
    if (entity.test == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, entity.test);
    }
    // Parameter 7 is the WHERE id. It uses the same id as slot 1.
    stmt.bindLong(entity.id, 7);
  }
}
