package app.core;

public final class ExtrasColumnMigration extends DatabaseMigration {
    public ExtrasColumnMigration() {
        super(5, 6);
    }

    @Override
    public final void migrate(SqliteDatabaseWrapper database) {
        database.execute("ALTER TABLE `file_records` ADD COLUMN `extras` BLOB DEFAULT NULL");
    }
}
