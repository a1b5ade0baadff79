/*
 * Room's concrete implementation of Database for schema version 1. createOpenHelper supplies the
 * steps to create text_processors and Room's master table, to drop the table, and to check on open
 * that the table has the expected columns. The invalidation tracker watches that one table, and
 * clearAllTables empties it. dao builds the DAO once and reuses it.
 */
package app.core;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room code of Database: the table text_processors, version 1.
 */
public final class Database_Impl extends Database {
    /**
     * The field is volatile so the double-checked creation in dao publishes a fully built DAO to
     * other threads.
     */
    private volatile TextProcessorDao dao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // 1 is the schema version these steps describe.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `text_processors` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `flag` INTEGER NOT NULL, `match` TEXT, `replace` TEXT, `rule` TEXT, `test` TEXT)");
                // Room stores the schema identity in this master table and compares it on open to
                // detect a database whose schema does not match the code.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single identity row however often the tables are
                // created.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a3c1f0b2d4e5967881726354a5b6c7d8')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only text_processors is dropped; the master table stays.
                db.execSQL("DROP TABLE IF EXISTS `text_processors`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // This sets up the invalidation tracker on the open connection, so changes to the
                // table reach observers.
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each Column gives a name, a type, a not-null flag, a primary key position (0
                // means none) and a default. id is the only key column, at position 1.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(6);
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("match", new TableInfo.Column("match", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("replace", new TableInfo.Column("replace", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("rule", new TableInfo.Column("rule", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("test", new TableInfo.Column("test", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The two empty sets stand for foreign keys and indices, so the expected table has
                // neither.
                TableInfo expected = new TableInfo("text_processors", columns, new HashSet<>(0), new HashSet<>(0));
                TableInfo found = TableInfo.read(db, "text_processors");
                // Any mismatch, such as a column with another type or nullability, fails
                // validation. Room then rejects the database with both table descriptions in the
                // message.
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "text_processors(app.core.TextProcessor).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        // The first hash is the current schema identity, and the second is a legacy identity that
        // Room also accepts.
        RoomOpenHelper callback = new RoomOpenHelper(config, delegate, "a3c1f0b2d4e5967881726354a5b6c7d8", "b2d4e5967881726354a5b6c7d8a3c1f0");
        // The factory from the configuration builds the open helper under the configured name,
        // with the callback above.
        return config.sqliteOpenHelperFactory.create(
                SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views, so only text_processors is
        // tracked.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "text_processors");
    }

    @Override
    public void clearAllTables() {
        // false tells Room that no foreign keys need handling while the table is cleared.
        performClear(false, "text_processors");
    }

    @Override
    public AbstractTextProcessorDao dao() {
        // The field is read first without the lock, and the lock is taken only while it is null.
        // The check is repeated inside, so two threads never build two DAOs.
        if (dao == null) {
            synchronized (this) {
                if (dao == null) {
                    dao = new TextProcessorDao(this);
                }
            }
        }
        return dao;
    }
}
