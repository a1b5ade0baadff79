package eltatro.T2S.db;

import java.io.Closeable;

import app.core.AppUtils;
import app.core.DatabaseFactory;
import app.core.DatabaseOwner;
import app.core.RecordInserter;
import app.core.RoomBuilder;
import app.core.RoomDatabase;
import app.core.SchemaMigration;
import app.core.SqliteDatabaseWrapper;
import app.core.TalkHistoryDao;

public abstract class RoomDataBase
        extends RoomDatabase
        implements DatabaseOwner, Closeable {

    public abstract TalkHistoryDao getTalkHistoryDao();

    /**
     * Commits only when the callback returns normally; an exception skips
     * setTransactionSuccessful, endTransaction rolls back, and the exception propagates.
     */
    @Override
    public final <R extends Object> R runInTransaction(final RecordInserter<R> transaction) {
        beginTransaction();
        final R result;
        try {
            result = transaction.call();
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
        return result;
    }

    /**
     * Clears the shared holder instead of closing directly; the holder calls closeInternal through
     * release.
     */
    @Override
    public final void close() {
        instanceHolder.clear();
    }

    private final void closeInternal() {
        super.close();
    }

    public static final InstanceHolder instanceHolder = new InstanceHolder();

    public static final SchemaMigration MIGRATION_2_3 = new Migration2To3();
    public static final SchemaMigration MIGRATION_3_4 = new Migration3To4();
    public static final SchemaMigration MIGRATION_4_5 = new Migration4To5();

    private static final class InstanceHolder
            extends DatabaseFactory<RoomDataBase> {

        @Override
        public final RoomDataBase create() {
            // Migrations chain 2 to 3 to 4 to 5; a database older than version 2 has no path here.
            return RoomBuilder.databaseBuilder(AppUtils.getApplicationInstance(),
                            RoomDataBase.class, "Activity")
                    .addMigrations(MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5)
                    .build();
        }

        @Override
        public final void release(final RoomDataBase value) {
            value.closeInternal();
        }
    }

    private static final class Migration2To3
            extends SchemaMigration {

        Migration2To3() {
            super(2, 3);
        }

        @Override
        public final void migrate(final SqliteDatabaseWrapper database) {
            // The old indexes go first; dropping FILE_INFO later would remove them anyway, but the
            // new index names must not collide.
            database.execute("DROP INDEX IDX_FILE_INFO_LAST_ACTIVITY_TIME");
            database.execute("DROP INDEX IDX_FILE_INFO_URI");
            // Rows with a null _id are removed before the copy because id in the new table is NOT
            // NULL.
            database.execute("DELETE FROM FILE_INFO WHERE _id IS NULL");
            database.execute("CREATE TABLE `file_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `uri` TEXT, `position` INTEGER NOT NULL, `length` INTEGER NOT NULL, `active_time` INTEGER NOT NULL, `profile` TEXT, `type` TEXT)");
            // Columns map by position: SIZE to length, LAST_ACTIVITY_TIME to active_time, MIMETYPE
            // to type.
            database.execute("INSERT INTO file_records(`id`, `name`, `uri`, `position`, `length`, `active_time`, `profile`, `type`) SELECT `_id`, `FILE_NAME`, `URI`, `POSITION`, `SIZE`, `LAST_ACTIVITY_TIME`, `PROFILE`, `MIMETYPE` FROM FILE_INFO");
            database.execute("DROP TABLE FILE_INFO");
            database.execute("CREATE INDEX `index_file_records_uri` ON `file_records` (`uri`)");
            database.execute("CREATE INDEX `index_file_records_active_time` ON `file_records` (`active_time`)");
        }
    }

    private static final class Migration3To4
            extends SchemaMigration{

        Migration3To4() {
            super(3, 4);
        }

        @Override
        public final void migrate(final SqliteDatabaseWrapper database) {
            // NOT NULL needs a default so existing rows can take the new column; they get 0.
            database.execute("ALTER TABLE file_records ADD COLUMN position2 INTEGER NOT NULL DEFAULT '0'");
            database.execute("ALTER TABLE file_records ADD COLUMN progress REAL");
        }
    }

    private static final class Migration4To5
            extends SchemaMigration{

        Migration4To5() {
            super(4, 5);
        }

        @Override
        public final void migrate(final SqliteDatabaseWrapper database) {
            // Existing rows get flags 0.
            database.execute("ALTER TABLE file_records ADD COLUMN flags INTEGER NOT NULL DEFAULT '0'");
        }
    }
}
