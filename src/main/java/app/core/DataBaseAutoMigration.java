/*
 * A Room migration that runs once, when a version 1 database is opened by version 2 code. Its
 * statements run in order. Bookmark rows that already exist get a null icon_url.
 */
package app.core;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Automatic migration of the browser database from version 1 to 2: bookmarks get an icon url and
 * the history table is added.
 */
public final class DataBaseAutoMigration extends Migration {
    public DataBaseAutoMigration() {
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `bookmark` ADD COLUMN `icon_url` TEXT");
        // IF NOT EXISTS makes this statement and the index statement no-ops when their target is
        // already present. The ALTER above has no such guard and fails if the column exists.
        db.execSQL("CREATE TABLE IF NOT EXISTS `history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `time` INTEGER NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_history_time` ON `history` (`time`)");
    }
}
