/*
 * Concrete Room database that builds an open helper to create, migrate and validate the schema at
 * version 6. It lists both tables for clearing and invalidation tracking, supplies the
 * auto-migration and creates the DAO implementations lazily. On open, the delegate stores the
 * connection, sets up invalidation tracking and notifies the registered callbacks. On validation,
 * each table's expected columns and indexes are compared with what SQLite reports, and any
 * mismatch fails opening with an Expected/Found message.
 */
package eltatro.T2S.db;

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
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.core.ExtrasColumnMigration;
import app.core.FileRecordDao;
import app.core.FileRecordDao_Impl;
import app.core.TalkHistoryDao;
import app.core.TalkHistoryDao_Impl;

@SuppressWarnings("unchecked")
public final class RoomDataBase_Impl extends RoomDataBase {
  /**
   * Both fields are volatile, so the unlocked first check in the getters sees a fully published
   * instance.
   */
  public volatile TalkHistoryDao_Impl dao;

  public volatile FileRecordDao_Impl fileRecordDao;

  @Override
  protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 6 is the schema created and validated here; older databases reach it through
    // RoomDataBase's migrations plus getAutoMigrations.
    final RoomOpenHelper.Delegate _openDelegate = new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Fresh installs get the full version 6 layout at once, including position2, progress,
        // flags and extras, which older databases receive only through migrations.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `file_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `uri` TEXT, `position` INTEGER NOT NULL, `position2` INTEGER NOT NULL, `length` INTEGER NOT NULL, `progress` REAL, `active_time` INTEGER NOT NULL, `profile` TEXT, `type` TEXT, `flags` INTEGER NOT NULL, `extras` BLOB)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_file_records_uri` ON `file_records` (`uri`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_file_records_active_time` ON `file_records` (`active_time`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TALK_HISTORY` (`_id` INTEGER NOT NULL, `MSG` TEXT, `DATE` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // RoomOpenHelper compares the identity hash stored here on later opens to detect a schema
        // that changed without a version bump.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cdd899091c72e060c749470167e466b8')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `file_records`");
        _db.execSQL("DROP TABLE IF EXISTS `TALK_HISTORY`");
      }

      // Nothing extra runs on first creation; createAllTables already builds the tables.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The order is: store the connection, set up invalidation tracking, then pass the same
        // database to each registered callback.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        final List<? extends RoomDatabase.Callback> _callbacks = RoomDataBase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops Room's FTS content-sync triggers before migrating, so the migration SQL does not
        // fire them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected file_records columns, each with its type, NOT NULL flag and primary-key
        // position. id is the only key column (position 1); for example, progress is REAL and
        // nullable, while flags is INTEGER NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsFileRecords = new HashMap<String, TableInfo.Column>(12);
        _columnsFileRecords.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileRecords.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileRecords.put("uri", new TableInfo.Column("uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileRecords.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileRecords.put("position2", new TableInfo.Column("position2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileRecords.put("length", new TableInfo.Column("length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileRecords.put("progress", new TableInfo.Column("progress", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileRecords.put("active_time", new TableInfo.Column("active_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileRecords.put("profile", new TableInfo.Column("profile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileRecords.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileRecords.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileRecords.put("extras", new TableInfo.Column("extras", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileRecords = new HashSet<TableInfo.ForeignKey>(0);
        // Must match the two non-unique ascending indexes built by createAllTables and
        // Migration2To3.
        final HashSet<TableInfo.Index> _indicesFileRecords = new HashSet<TableInfo.Index>(2);
        _indicesFileRecords.add(new TableInfo.Index("index_file_records_uri", false, Arrays.asList("uri"), Arrays.asList("ASC")));
        _indicesFileRecords.add(new TableInfo.Index("index_file_records_active_time", false, Arrays.asList("active_time"), Arrays.asList("ASC")));
        final TableInfo _infoFileRecords = new TableInfo("file_records", _columnsFileRecords, _foreignKeysFileRecords, _indicesFileRecords);
        final TableInfo _existingFileRecords = TableInfo.read(_db, "file_records");
        // TableInfo equality compares columns, foreign keys and indexes. An extra, missing or
        // retyped column fails validation, and opening the database then fails with this message.
        if (!_infoFileRecords.equals(_existingFileRecords)) {
          return new RoomOpenHelper.ValidationResult(false, "file_records(eltatro.T2S.db.file.FileEntity).\n"
                  + " Expected:\n" + _infoFileRecords + "\n"
                  + " Found:\n" + _existingFileRecords);
        }
        // TALK_HISTORY is checked the same way: three columns, _id as primary key, and no indexes
        // or foreign keys.
        final HashMap<String, TableInfo.Column> _columnsTalkHistory = new HashMap<String, TableInfo.Column>(3);
        _columnsTalkHistory.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkHistory.put("MSG", new TableInfo.Column("MSG", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkHistory.put("DATE", new TableInfo.Column("DATE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTalkHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTalkHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTalkHistory = new TableInfo("TALK_HISTORY", _columnsTalkHistory, _foreignKeysTalkHistory, _indicesTalkHistory);
        final TableInfo _existingTalkHistory = TableInfo.read(_db, "TALK_HISTORY");
        if (!_infoTalkHistory.equals(_existingTalkHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "TALK_HISTORY(eltatro.T2S.db.typespeak.TypeSpeakHistoryEntity).\n"
                  + " Expected:\n" + _infoTalkHistory + "\n"
                  + " Found:\n" + _existingTalkHistory);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    };
    // The first hash must equal the one written into room_master_table by createAllTables; the
    // second is the legacy hash that is also accepted.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, _openDelegate, "cdd899091c72e060c749470167e466b8", "6c09ae361d9b0dac783d546c4d16e695");
    final Context _context = config.context;
    final String _name = config.name;
    // Fails fast here because the SQLite configuration builder needs a context.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context)
        .name(_name).callback(_openHelper).build();

    // The factory from the configuration builds the actual SQLite helper, with RoomOpenHelper as
    // its callback for create, upgrade and open.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public final void clearAllTables() {
    // Deletes the rows of both tables; false means no foreign-key handling is requested, matching
    // the empty foreign-key sets above.
    performClear(false, "file_records", "TALK_HISTORY");
  }

  @Override
  protected final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Tracks changes on both tables so that observing queries can rerun; there are no shadow
    // tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "file_records","TALK_HISTORY");
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns a new ExtrasColumnMigration on each call; no spec classes are required, as the empty
    // set below shows.
    return Arrays.asList(new Migration[]{new ExtrasColumnMigration()});
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Both DAOs are listed with no required type converters.
    final HashMap<Class<?>, List<Class<?>>> _connectionsMap = new HashMap<Class<?>, List<Class<?>>>();
    _connectionsMap.put(FileRecordDao.class, Collections.emptyList());
    _connectionsMap.put(TalkHistoryDao.class, Collections.emptyList());
    return _connectionsMap;
  }

  /**
   * Double-checked lazy creation: the fast path reads the volatile field without locking, and the
   * synchronized block checks again so that concurrent first calls create only one instance.
   */
  @Override
  public final TalkHistoryDao getTalkHistoryDao() {
    if (dao != null) {
      return dao;
    } else {
      synchronized(this) {
        if(dao == null) {
          dao = new TalkHistoryDao_Impl(this);
        }
        return dao;
      }
    }
  }

  @Override
  public final FileRecordDao getFileRecordDao() {
    // Same lazy pattern as getTalkHistoryDao, guarded by the same monitor, this.
    if (fileRecordDao != null) {
      return fileRecordDao;
    } else {
      synchronized(this) {
        if(fileRecordDao == null) {
          fileRecordDao = new FileRecordDao_Impl(this);
        }
        return fileRecordDao;
      }
    }
  }
}
