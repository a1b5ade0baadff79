/*
 * Room migration from schema version 5 to 6. It adds a nullable extras BLOB column to
 * file_records, and existing rows get NULL.
 */
package app.core;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ExtrasColumnMigration extends Migration {
    public ExtrasColumnMigration() {
        super(5, 6);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `file_records` ADD COLUMN `extras` BLOB DEFAULT NULL");
    }
}
