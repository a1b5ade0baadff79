/*
 * Room database over file_records and TALK_HISTORY that exposes their DAOs, a transaction helper
 * and the manual schema migrations. Instances come from the shared instanceHolder, whose create
 * builds the database file named Activity with the 2→3, 3→4 and 4→5 migrations. close hands
 * release to that holder, which reaches Room's real close through closeInternal in onRelease.
 */
package eltatro.T2S.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.Closeable;
import java.util.concurrent.Callable;

import app.core.AppContext;
import app.core.DatabaseFactory;
import app.core.FileRecordDao;
import app.core.TalkHistoryDao;

public abstract class RoomDataBase
        extends RoomDatabase
        implements Closeable {

    public abstract TalkHistoryDao getTalkHistoryDao();

    public abstract FileRecordDao getFileRecordDao();

    /**
     * setTransactionSuccessful is reached only when call returns normally, so endTransaction rolls
     * back after any exception.
     */
    @Override
    public final <R extends Object> R runInTransaction(final Callable<R> transaction) {
        beginTransaction();
        final R result;
        try {
            try {
                result = transaction.call();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
        return result;
    }

    @Override
    public final void close() {
        // Does not close Room directly; the real close is closeInternal, which
        // InstanceHolder.onRelease invokes.
        instanceHolder.release();
    }

    private final void closeInternal() {
        // Needs its own name because close is overridden above; super.close performs Room's actual
        // shutdown.
        super.close();
    }

    public static final DatabaseFactory<RoomDataBase> instanceHolder = new InstanceHolder();

    public static final Migration MIGRATION_2_3 = new Migration2To3();
    public static final Migration MIGRATION_3_4 = new Migration3To4();
    public static final Migration MIGRATION_4_5 = new Migration4To5();

    private static final class InstanceHolder
            extends DatabaseFactory<RoomDataBase> {

        @Override
        public final RoomDataBase create() {
            // Only the steps up to version 5 are listed here; RoomDataBase_Impl declares version 6
            // and adds ExtrasColumnMigration through getAutoMigrations.
            return Room.databaseBuilder(AppContext.requireApplication(),
                            RoomDataBase.class, "Activity")
                    .addMigrations(MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5)
                    .build();
        }

        @Override
        public final void onRelease(final RoomDataBase value) {
            value.closeInternal();
        }
    }

    private static final class Migration2To3
            extends Migration {

        Migration2To3() {
            super(2, 3);
        }

        @Override
        public final void migrate(final SupportSQLiteDatabase database) {
            database.execSQL("DROP INDEX IDX_FILE_INFO_LAST_ACTIVITY_TIME");
            database.execSQL("DROP INDEX IDX_FILE_INFO_URI");
            // Rows with no _id are discarded before the copy, because _id becomes the new id
            // primary key.
            database.execSQL("DELETE FROM FILE_INFO WHERE _id IS NULL");
            database.execSQL("CREATE TABLE `file_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `uri` TEXT, `position` INTEGER NOT NULL, `length` INTEGER NOT NULL, `active_time` INTEGER NOT NULL, `profile` TEXT, `type` TEXT)");
            // Copies every row and keeps the ids, renaming columns on the way: for example, SIZE
            // becomes length, LAST_ACTIVITY_TIME becomes active_time and MIMETYPE becomes type.
            database.execSQL("INSERT INTO file_records(`id`, `name`, `uri`, `position`, `length`, `active_time`, `profile`, `type`) SELECT `_id`, `FILE_NAME`, `URI`, `POSITION`, `SIZE`, `LAST_ACTIVITY_TIME`, `PROFILE`, `MIMETYPE` FROM FILE_INFO");
            database.execSQL("DROP TABLE FILE_INFO");
            // These index names must match the ones onValidateSchema expects.
            database.execSQL("CREATE INDEX `index_file_records_uri` ON `file_records` (`uri`)");
            database.execSQL("CREATE INDEX `index_file_records_active_time` ON `file_records` (`active_time`)");
        }
    }

    private static final class Migration3To4
            extends Migration {

        Migration3To4() {
            super(3, 4);
        }

        @Override
        public final void migrate(final SupportSQLiteDatabase database) {
            // The NOT NULL column needs a default, so existing rows get 0; progress is nullable
            // and stays NULL for old rows.
            database.execSQL("ALTER TABLE file_records ADD COLUMN position2 INTEGER NOT NULL DEFAULT '0'");
            database.execSQL("ALTER TABLE file_records ADD COLUMN progress REAL");
        }
    }

    private static final class Migration4To5
            extends Migration {

        Migration4To5() {
            super(4, 5);
        }

        @Override
        public final void migrate(final SupportSQLiteDatabase database) {
            // Existing rows start with flags set to 0.
            database.execSQL("ALTER TABLE file_records ADD COLUMN flags INTEGER NOT NULL DEFAULT '0'");
        }
    }
}
