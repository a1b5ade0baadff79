package app.core;

public final class DeleteTabSnapStatement
    extends SharedStatement {
  public DeleteTabSnapStatement(DatabaseConnection database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // Shared statement, acquired and released per use, that deletes the rows whose id matches.
    return "DELETE FROM tab_snap WHERE id LIKE ?";
  }
}
