/*
 * Contract for a SQLite open helper. A Factory builds one from a Configuration2 that holds the
 * context, database name, callback and no-backup flag. The Callback carries the schema version and
 * the configure, create, upgrade, open and downgrade hooks.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.Closeable;
import java.io.File;

public interface SqliteHelper extends Closeable {
    String getDatabaseName();

    DatabaseHandle getWritableDatabase();

    void setWriteAheadLoggingEnabled(boolean enabled);

    @Override
    void close();

    final class Configuration2 {
        public final Context context;
        public final String name;
        public final Callback callback;
        public final boolean useNoBackup;

        public Configuration2(Context context, String name, Callback callback, boolean useNoBackup) {
            this.context = context;
            this.name = name;
            this.callback = callback;
            this.useNoBackup = useNoBackup;
        }
    }

    interface Factory {
        SqliteHelper create(Configuration2 configuration);
    }

    abstract static class Callback {
        public final int version;

        public Callback(int version) {
            this.version = version;
        }

        public abstract void onConfigure();

        public abstract void onCreate(SqliteDatabaseWrapper db);

        public abstract void onUpgrade(SqliteDatabaseWrapper db, int oldVersion, int newVersion);

        public abstract void onOpen(SqliteDatabaseWrapper db);

        public abstract void onDowngrade(SqliteDatabaseWrapper db, int oldVersion, int newVersion);

        public static void deleteDatabase(String fileName) {
            // In-memory names, matched without regard to case, and names that are blank after
            // trimming are skipped because no file backs them. Any exception from the delete is
            // swallowed, so a failed delete gives no error.
            if (!fileName.equalsIgnoreCase(":memory:") && fileName.trim().length() != 0) {
                try {
                    SQLiteDatabase.deleteDatabase(new File(fileName));
                } catch (Exception ignored) {
                }
            }
        }
    }
}
