/*
 * Implements the Room database at schema version 2 over five tables: bookmark, history, tabs,
 * tab_state and tab_snap. createOpenHelper wires a RoomOpenHelper delegate that creates, drops,
 * opens and validates those tables, and hands it to the configured SQLite open helper factory. The
 * invalidation tracker, clearAllTables and the auto-migration list all refer to the same five
 * tables or schema. Each store accessor lazily builds one DAO per database instance under
 * double-checked locking.
 */
package eltatro.T2S.browser.data.room;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.core.BookmarkDao;
import app.core.BookmarkStore;
import app.core.DataBaseAutoMigration;
import app.core.EntryDao;
import app.core.EntryStore;
import app.core.HistoryDao;
import app.core.HistoryStore;
import app.core.TabSnapDao;
import app.core.TabStateDao;
import app.core.TabStateStore;
import app.core.TimelineStore;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DataBase_Impl extends DataBase {
  // Volatile, so an unlocked read in a getter sees either null or a fully built DAO; each of these
  // fields is written only inside synchronized(this).
  public volatile BookmarkDao _bookmarkDao;

  // Holds a TabSnapDao, which getTabDao returns as a TimelineStore; likewise _tabSnapDao holds an
  // EntryDao.
  public volatile TabSnapDao _tabDao;

  public volatile TabStateDao _tabStateDao;

  public volatile EntryDao _tabSnapDao;

  public volatile HistoryDao _historyDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 2 passed to Delegate is the schema version that this delegate creates and validates.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each CREATE uses IF NOT EXISTS, so running it on a database that already has some of the
        // tables leaves those tables untouched.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bookmark` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `url` TEXT, `order` INTEGER NOT NULL, `icon_url` TEXT, `icon` BLOB)");
        // A second row with the same non-null url violates this unique index. Rows with a null url
        // never collide, because SQLite treats NULLs as distinct in unique indexes.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_bookmark_url` ON `bookmark` (`url`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_bookmark_order` ON `bookmark` (`order`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `time` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_history_time` ON `history` (`time`)");
        // Tabs point at tab_state and tab_snap rows only through plain state_id and snap_id
        // integers. No foreign keys are declared, so deleting a state or snapshot row leaves the
        // tab row as it is.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tabs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `url` TEXT, `order` INTEGER NOT NULL, `active_time` INTEGER NOT NULL, `state_id` INTEGER NOT NULL, `snap_id` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tab_state` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `state` BLOB)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tab_snap` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `snap` BLOB, `icon` BLOB)");
        // The master table stores the identity hash that RoomOpenHelper compares on later opens to
        // detect a schema that changed without a version bump.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4c211f474bf67b67b30466da298aecef')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops every table this schema created, leaving room_master_table in place.
        _db.execSQL("DROP TABLE IF EXISTS `bookmark`");
        _db.execSQL("DROP TABLE IF EXISTS `history`");
        _db.execSQL("DROP TABLE IF EXISTS `tabs`");
        _db.execSQL("DROP TABLE IF EXISTS `tab_state`");
        _db.execSQL("DROP TABLE IF EXISTS `tab_snap`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Only null-checks each registered callback.
            mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Only null-checks each registered callback.
            mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database must be stored and the invalidation tracker initialised before user
        // callbacks run, so that queries or observers started from onOpen find a ready tracker.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Called before migrations run; any FTS sync triggers are dropped first.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected TableInfo for each table and compares it with what TableInfo.read
        // finds in the file, in creation order, returning at the first mismatch. Column arguments
        // are name, type, notNull, primary key position and default value; only id has position 1.
        final HashMap<String, TableInfo.Column> _columnsBookmark = new HashMap<String, TableInfo.Column>(6);
        _columnsBookmark.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBookmark.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsBookmark.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsBookmark.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        _columnsBookmark.put("icon_url", new TableInfo.Column("icon_url", "TEXT", false, 0, null, 1));
        _columnsBookmark.put("icon", new TableInfo.Column("icon", "BLOB", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookmark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookmark = new HashSet<TableInfo.Index>(2);
        _indicesBookmark.add(new TableInfo.Index("index_bookmark_url", true, Arrays.asList("url"), Arrays.asList("ASC")));
        _indicesBookmark.add(new TableInfo.Index("index_bookmark_order", false, Arrays.asList("order"), Arrays.asList("ASC")));
        final TableInfo _infoBookmark = new TableInfo("bookmark", _columnsBookmark, _foreignKeysBookmark, _indicesBookmark);
        final TableInfo _existingBookmark = TableInfo.read(_db, "bookmark");
        // Equality covers columns, foreign keys and indices. For example, a bookmark table whose
        // url index is not unique fails here even with identical columns, and the message prints
        // both versions.
        if (!_infoBookmark.equals(_existingBookmark)) {
          return new RoomOpenHelper.ValidationResult(false, "bookmark(eltatro.T2S.browser.data.room.BookmarkEntity).\n"
                  + " Expected:\n" + _infoBookmark + "\n"
                  + " Found:\n" + _existingBookmark);
        }
        final HashMap<String, TableInfo.Column> _columnsHistory = new HashMap<String, TableInfo.Column>(4);
        _columnsHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // Unlike in bookmark, history's title and url are NOT NULL, so a file where they are
        // nullable fails validation on that difference alone.
        _columnsHistory.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsHistory.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsHistory.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistory = new HashSet<TableInfo.Index>(1);
        _indicesHistory.add(new TableInfo.Index("index_history_time", false, Arrays.asList("time"), Arrays.asList("ASC")));
        final TableInfo _infoHistory = new TableInfo("history", _columnsHistory, _foreignKeysHistory, _indicesHistory);
        final TableInfo _existingHistory = TableInfo.read(_db, "history");
        if (!_infoHistory.equals(_existingHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "history(eltatro.T2S.browser.data.room.HistoryEntity).\n"
                  + " Expected:\n" + _infoHistory + "\n"
                  + " Found:\n" + _existingHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsTabs = new HashMap<String, TableInfo.Column>(7);
        _columnsTabs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTabs.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsTabs.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsTabs.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        _columnsTabs.put("active_time", new TableInfo.Column("active_time", "INTEGER", true, 0, null, 1));
        _columnsTabs.put("state_id", new TableInfo.Column("state_id", "INTEGER", true, 0, null, 1));
        _columnsTabs.put("snap_id", new TableInfo.Column("snap_id", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTabs = new HashSet<TableInfo.ForeignKey>(0);
        // tabs declares no index, so the expected set is empty and any extra index found in the
        // file counts as a mismatch.
        final HashSet<TableInfo.Index> _indicesTabs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTabs = new TableInfo("tabs", _columnsTabs, _foreignKeysTabs, _indicesTabs);
        final TableInfo _existingTabs = TableInfo.read(_db, "tabs");
        if (!_infoTabs.equals(_existingTabs)) {
          return new RoomOpenHelper.ValidationResult(false, "tabs(eltatro.T2S.browser.data.room.TabEntity).\n"
                  + " Expected:\n" + _infoTabs + "\n"
                  + " Found:\n" + _existingTabs);
        }
        final HashMap<String, TableInfo.Column> _columnsTabState = new HashMap<String, TableInfo.Column>(2);
        _columnsTabState.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTabState.put("state", new TableInfo.Column("state", "BLOB", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTabState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTabState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTabState = new TableInfo("tab_state", _columnsTabState, _foreignKeysTabState, _indicesTabState);
        final TableInfo _existingTabState = TableInfo.read(_db, "tab_state");
        if (!_infoTabState.equals(_existingTabState)) {
          return new RoomOpenHelper.ValidationResult(false, "tab_state(eltatro.T2S.browser.data.room.TabStateEntity).\n"
                  + " Expected:\n" + _infoTabState + "\n"
                  + " Found:\n" + _existingTabState);
        }
        final HashMap<String, TableInfo.Column> _columnsTabSnap = new HashMap<String, TableInfo.Column>(3);
        _columnsTabSnap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTabSnap.put("snap", new TableInfo.Column("snap", "BLOB", false, 0, null, 1));
        _columnsTabSnap.put("icon", new TableInfo.Column("icon", "BLOB", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTabSnap = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTabSnap = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTabSnap = new TableInfo("tab_snap", _columnsTabSnap, _foreignKeysTabSnap, _indicesTabSnap);
        final TableInfo _existingTabSnap = TableInfo.read(_db, "tab_snap");
        if (!_infoTabSnap.equals(_existingTabSnap)) {
          return new RoomOpenHelper.ValidationResult(false, "tab_snap(eltatro.T2S.browser.data.room.TabSnapEntity).\n"
                  + " Expected:\n" + _infoTabSnap + "\n"
                  + " Found:\n" + _existingTabSnap);
        }
        // Reached only when all five tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    },
            "4c211f474bf67b67b30466da298aecef", "df9a18dbe20a7c68a5b4d303f8c437eb");
    final Context _context = config.context;
    final String _name = config.name;
    // A null context is rejected before the SQLite configuration is built, while the name is
    // passed on as it is.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // The helper comes from the factory held in the configuration, so the concrete SQLite
    // implementation is chosen by whoever built the Room configuration.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and the tracker watches
    // exactly the five base tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "bookmark","history","tabs","tab_state","tab_snap");
  }

  @Override
  public void clearAllTables() {
    // false means the schema has no foreign keys to defer while the five tables are emptied.
    super.performClear(false, "bookmark", "history", "tabs", "tab_state", "tab_snap");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Every store maps to an empty list, meaning none of the DAOs needs a type converter supplied
    // at build time.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BookmarkStore.class, Collections.emptyList());
    _typeConvertersMap.put(TimelineStore.class, Collections.emptyList());
    _typeConvertersMap.put(TabStateStore.class, Collections.emptyList());
    _typeConvertersMap.put(EntryStore.class, Collections.emptyList());
    _typeConvertersMap.put(HistoryStore.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration spec classes are required, so the builder needs none.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns the single auto-migration whatever the specs map holds; the map is not read.
    return Arrays.asList(new Migration[]{new DataBaseAutoMigration()});
  }

  @Override
  public final BookmarkStore getBookmarkDao() {
    // Double-checked locking: the unlocked volatile read serves the common case, and the second
    // null check inside the lock stops two threads that both saw null from building two DAOs.
    if (_bookmarkDao != null) {
      return _bookmarkDao;
    } else {
      synchronized(this) {
        if(_bookmarkDao == null) {
          _bookmarkDao = new BookmarkDao(this);
        }
        return _bookmarkDao;
      }
    }
  }

  @Override
  public final TimelineStore getTabDao() {
    if (_tabDao != null) {
      return _tabDao;
    } else {
      synchronized(this) {
        if(_tabDao == null) {
          _tabDao = new TabSnapDao(this);
        }
        return _tabDao;
      }
    }
  }

  @Override
  public final TabStateStore getTabStateDao() {
    if (_tabStateDao != null) {
      return _tabStateDao;
    } else {
      synchronized(this) {
        if(_tabStateDao == null) {
          _tabStateDao = new TabStateDao(this);
        }
        return _tabStateDao;
      }
    }
  }

  @Override
  public final EntryStore getTabSnapDao() {
    if (_tabSnapDao != null) {
      return _tabSnapDao;
    } else {
      synchronized(this) {
        if(_tabSnapDao == null) {
          _tabSnapDao = new EntryDao(this);
        }
        return _tabSnapDao;
      }
    }
  }

  @Override
  public final HistoryStore getHistoryDao() {
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDao(this);
        }
        return _historyDao;
      }
    }
  }
}
