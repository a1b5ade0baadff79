package app.core;

public final class TextProcessorInsertAdapter extends InsertAdapter {

  public TextProcessorInsertAdapter(DatabaseConnection database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // nullif(?, 0) makes an id of 0 insert NULL, so SQLite picks a new id. OR ABORT fails the
    // insert on a duplicate id.
    return "INSERT OR ABORT INTO `text_processors` (`id`,`flag`,`match`,`replace`,`rule`,`test`) VALUES (nullif(?, 0),?,?,?,?,?)";
  }

  @Override
  public final void bind(SqliteStatement stmt, Object value) {
    TextProcessor entity = (TextProcessor) value;
    // bindLong here takes the value first and the index second, while bindNull and bindString take
    // the index first.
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
  }
}
