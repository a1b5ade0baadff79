package app.core;

public final class TextProcessorDeleteAdapter extends InsertAdapter {

  public TextProcessorDeleteAdapter(DatabaseConnection database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // Deleting an id that does not exist removes no rows and raises no error.
    return "DELETE FROM `text_processors` WHERE `id` = ?";
  }

  @Override
  public final void bind(SqliteStatement statement, Object entity) {
    statement.bindLong(((TextProcessor) entity).id, 1);
  }
}
