package eltatro.T2S.browser.db.room;

import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import l.BookmarkDao;
import l.BookmarkDao_Impl;
import l.TabDao;
import l.TabDao_Impl;
import l.TabSnapDao;
import l.TabSnapDao_Impl;
import l.TabStateDao;
import l.TabStateDao_Impl;
import l.nh;
import l.nk;
import l.no;
import l.nr;
import l.nt;
import l.nu;

public final class DataBase_Impl extends DataBase {
    /**
     * Volatile so that the unlocked read in the getter sees a fully assigned DAO once another
     * thread has set it; the same holds for the three fields below.
     */
    private volatile TabStateDao tabStateDao;

    private volatile BookmarkDao bookmarkDao;

    private volatile TabSnapDao tabSnapDao;

    private volatile TabDao tabDao;

    @Override
    public final nu I(nh configuration) {
        no openHelperCallback = new no(configuration, new no.a() {
            @Override
            public final void I(nt db) {
                db.l("CREATE TABLE IF NOT EXISTS `bookmark` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `url` TEXT, `order` INTEGER NOT NULL, `icon` BLOB)");
                // A unique index means a second bookmark row with the same non-null url is
                // rejected by SQLite, while several rows with a null url are still allowed.
                db.l("CREATE UNIQUE INDEX `index_bookmark_url` ON `bookmark` (`url`)");
                db.l("CREATE  INDEX `index_bookmark_order` ON `bookmark` (`order`)");
                // state_id and snap_id are plain NOT NULL integers; the schema declares no foreign
                // keys, and the check below also expects none, so nothing at the database level
                // ties them to tab_state or tab_snap rows.
                db.l("CREATE TABLE IF NOT EXISTS `tabs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `url` TEXT, `order` INTEGER NOT NULL, `active_time` INTEGER NOT NULL, `state_id` INTEGER NOT NULL, `snap_id` INTEGER NOT NULL)");
                db.l("CREATE TABLE IF NOT EXISTS `tab_state` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `state` BLOB)");
                db.l("CREATE TABLE IF NOT EXISTS `tab_snap` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `snap` BLOB, `icon` BLOB)");
                db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"544149ed189182f2757d5ae50b60d616\")");
            }

            @Override
            public final void i(nt db) {
                // Only the four data tables are dropped; room_master_table is left in place.
                db.l("DROP TABLE IF EXISTS `bookmark`");
                db.l("DROP TABLE IF EXISTS `tabs`");
                db.l("DROP TABLE IF EXISTS `tab_state`");
                db.l("DROP TABLE IF EXISTS `tab_snap`");
            }

            @Override
            public final void l(nt db) {
                DataBase_Impl.this.i = db;
                // Runs after the opened db has been stored in field i, and at most once per
                // tracker because of the flag checked inside.
                initInvalidationTracker(DataBase_Impl.this, db);
                if (DataBase_Impl.this.i1 != null) {
                    int size = DataBase_Impl.this.i1.size();
                    for (int i = 0; i < size; i++)
                        DataBase_Impl.this.i1.get(i);
                }
            }

            @Override
            public final void i() {
                if (DataBase_Impl.this.i1 != null) {
                    int size = DataBase_Impl.this.i1.size();
                    for (int i = 0; i < size; i++)
                        DataBase_Impl.this.i1.get(i);
                }
            }

            @Override
            public final void il(nt db) {
                // Each entry repeats a column's name and declared type from the CREATE statement;
                // the flag is true exactly for the NOT NULL columns, and the number is 1 only for
                // the primary key id.
                HashMap<String, nr.a> columns = new HashMap<>(5);
                columns.put("id", new nr.a("id", "INTEGER", true, 1));
                columns.put("title", new nr.a("title", "TEXT", false, 0));
                columns.put("url", new nr.a("url", "TEXT", false, 0));
                columns.put("order", new nr.a("order", "INTEGER", true, 0));
                columns.put("icon", new nr.a("icon", "BLOB", false, 0));
                HashSet<nr.b> foreignKeys = new HashSet<>(0);
                HashSet<nr.d> indices = new HashSet<>(2);
                // The expected indices match the two created above by name and uniqueness: url
                // unique, order not.
                indices.add(new nr.d("index_bookmark_url", true, Arrays.asList(new String[] { "url" })));
                indices.add(new nr.d("index_bookmark_order", false, Arrays.asList(new String[] { "order" })));
                nr expectedTable = new nr("bookmark", columns, foreignKeys, indices);
                nr existingTable = nr.i(db, "bookmark");
                // A mismatch stops the open with both descriptions in the message, so the
                // differing column or index can be read straight from the exception.
                if (!expectedTable.equals(existingTable))
                    throw new IllegalStateException("Migration didn't properly handle bookmark(eltatro.T2S.browser.db.room.Bookmark).\n Expected:\n" + expectedTable + "\n Found:\n" + existingTable);
                // The same three variables are reused for each table, and each map's initial
                // capacity equals that table's column count.
                columns = new HashMap<>(7);
                columns.put("id", new nr.a("id", "INTEGER", true, 1));
                columns.put("title", new nr.a("title", "TEXT", false, 0));
                columns.put("url", new nr.a("url", "TEXT", false, 0));
                columns.put("order", new nr.a("order", "INTEGER", true, 0));
                columns.put("active_time", new nr.a("active_time", "INTEGER", true, 0));
                columns.put("state_id", new nr.a("state_id", "INTEGER", true, 0));
                columns.put("snap_id", new nr.a("snap_id", "INTEGER", true, 0));
                foreignKeys = new HashSet<>(0);
                indices = new HashSet<>(0);
                expectedTable = new nr("tabs", columns, foreignKeys, indices);
                existingTable = nr.i(db, "tabs");
                if (!expectedTable.equals(existingTable))
                    throw new IllegalStateException("Migration didn't properly handle tabs(eltatro.T2S.browser.db.room.Tab).\n Expected:\n" + expectedTable + "\n Found:\n" + existingTable);
                columns = new HashMap<>(2);
                columns.put("id", new nr.a("id", "INTEGER", true, 1));
                columns.put("state", new nr.a("state", "BLOB", false, 0));
                foreignKeys = new HashSet<>(0);
                indices = new HashSet<>(0);
                expectedTable = new nr("tab_state", columns, foreignKeys, indices);
                existingTable = nr.i(db, "tab_state");
                if (!expectedTable.equals(existingTable))
                    throw new IllegalStateException("Migration didn't properly handle tab_state(eltatro.T2S.browser.db.room.TabState).\n Expected:\n" + expectedTable + "\n Found:\n" + existingTable);
                columns = new HashMap<>(3);
                columns.put("id", new nr.a("id", "INTEGER", true, 1));
                columns.put("snap", new nr.a("snap", "BLOB", false, 0));
                columns.put("icon", new nr.a("icon", "BLOB", false, 0));
                foreignKeys = new HashSet<>(0);
                indices = new HashSet<>(0);
                expectedTable = new nr("tab_snap", columns, foreignKeys, indices);
                existingTable = nr.i(db, "tab_snap");
                if (!expectedTable.equals(existingTable))
                    throw new IllegalStateException("Migration didn't properly handle tab_snap(eltatro.T2S.browser.db.room.TabSnap).\n Expected:\n" + expectedTable + "\n Found:\n" + existingTable);
            }
        },"544149ed189182f2757d5ae50b60d616", "a5fa8bd8c08141ba9b8131b6e3f6b829");
        Context context = configuration.I;
        nu.b.a builder = new nu.b.a(context);
        builder.I = configuration.l;
        builder.l = openHelperCallback;
        // openHelperCallback comes from a new expression and so cannot be null; this check always
        // passes here.
        if (builder.l == null)
            throw new IllegalArgumentException("Must set a callback to create the configuration.");
        // builder.i is not assigned in this method, so it can only hold what the constructor call
        // with context set.
        if (builder.i == null)
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        nu.b openHelperConfig = new nu.b(builder.i, builder.I, builder.l);
        return configuration.i.i(openHelperConfig);
    }

    @Override
    public final nk i() {
        // The tracker is given exactly the four table names created in the callback.
        return new nk(this, new String[] { "bookmark", "tabs", "tab_state", "tab_snap" });
    }

    @Override
    public final TabStateDao tabStateDao() {
        // The first check skips the lock once the DAO exists; the second check inside the lock
        // stops two racing threads from each building their own instance. Every other getter
        // follows this pattern.
        if (this.tabStateDao != null)
            return this.tabStateDao;
        synchronized (this) {
            if (this.tabStateDao == null)
                this.tabStateDao = new TabStateDao_Impl(this);
            return this.tabStateDao;
        }
    }

    @Override
    public final BookmarkDao bookmarkDao() {
        if (this.bookmarkDao != null)
            return this.bookmarkDao;
        synchronized (this) {
            if (this.bookmarkDao == null)
                this.bookmarkDao = new BookmarkDao_Impl(this);
            return this.bookmarkDao;
        }
    }

    @Override
    public final TabSnapDao tabSnapDao() {
        if (this.tabSnapDao != null)
            return this.tabSnapDao;
        synchronized (this) {
            if (this.tabSnapDao == null)
                this.tabSnapDao = new TabSnapDao_Impl(this);
            return this.tabSnapDao;
        }
    }

    @Override
    public final TabDao tabDao() {
        if (this.tabDao != null)
            return this.tabDao;
        synchronized (this) {
            if (this.tabDao == null)
                this.tabDao = new TabDao_Impl(this);
            return this.tabDao;
        }
    }

    // Creates the modification log table and cleanup statement of the tracker, only once per tracker.
    static void initInvalidationTracker(DataBase_Impl impl, nt db) {
        nk tracker = impl.il;
        synchronized (tracker) {
            // The flag is read and written while holding the tracker's lock, so concurrent opens
            // run the setup once. It is set only after every step succeeds, so if a statement
            // throws, the next open tries again.
            if (tracker.Ii) {
                return;
            }
            // The three statements run between db.i() and db.I(), with db.I() in finally so it
            // runs even when a statement throws; db.l() with no arguments is reached only after
            // all three succeed.
            db.i();
            try {
                // In SQLite this keeps temporary tables such as the log below in memory rather
                // than in a file.
                db.l("PRAGMA temp_store = MEMORY;");
                db.l("PRAGMA recursive_triggers='ON';");
                // Because version autoincrements, the row with the highest version for a table_id
                // is always the latest one logged for that table.
                db.l("CREATE TEMP TABLE room_table_modification_log(version INTEGER PRIMARY KEY AUTOINCREMENT, table_id INTEGER)");
                db.l();
            } finally {
                db.I();
            }
            // Called only after the temporary log table exists.
            tracker.i(db);
            // Keeps only the newest row per table_id: with rows (1, A), (2, B), (3, A) the
            // subquery yields versions 2 and 3, so row 1 is deleted.
            tracker.ii = db.i("DELETE FROM room_table_modification_log WHERE version NOT IN( SELECT MAX(version) FROM room_table_modification_log GROUP BY table_id)");
            tracker.Ii = true;
        }
    }
}
