package eltatro.T2S.db;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.core.AutoMigrationSpec;
import app.core.ExtrasColumnMigration;
import app.core.FileRecordDao;
import app.core.FileRecordDao_Impl;
import app.core.FtsTriggerUtil;
import app.core.InvalidationTracker;
import app.core.OpenHelper;
import app.core.RoomConfig;
import app.core.RoomDatabase;
import app.core.RoomOpenHelper;
import app.core.SchemaMigration;
import app.core.SqliteDatabaseWrapper;
import app.core.TableInfo;
import app.core.TalkHistoryDao;
import app.core.TalkHistoryDao_Impl;

@SuppressWarnings("unchecked")
public final class RoomDataBase_Impl extends RoomDataBase {
  public volatile TalkHistoryDao_Impl dao;

  public volatile FileRecordDao_Impl fileRecordDao;

  @Override
  public final OpenHelper createOpenHelper(RoomConfig config) {
    // Schema version 6; the step from 5 comes from the auto migration list below, which adds
    // extras.
    final RoomOpenHelper.Delegate _openDelegate = new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SqliteDatabaseWrapper _db) {
        _db.execute("CREATE TABLE IF NOT EXISTS `file_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `uri` TEXT, `position` INTEGER NOT NULL, `position2` INTEGER NOT NULL, `length` INTEGER NOT NULL, `progress` REAL, `active_time` INTEGER NOT NULL, `profile` TEXT, `type` TEXT, `flags` INTEGER NOT NULL, `extras` BLOB)");
        _db.execute("CREATE INDEX IF NOT EXISTS `index_file_records_uri` ON `file_records` (`uri`)");
        _db.execute("CREATE INDEX IF NOT EXISTS `index_file_records_active_time` ON `file_records` (`active_time`)");
        _db.execute("CREATE TABLE IF NOT EXISTS `TALK_HISTORY` (`_id` INTEGER NOT NULL, `MSG` TEXT, `DATE` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        _db.execute("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored identity hash must match the one passed to RoomOpenHelper, or opening is
        // refused as a schema mismatch.
        _db.execute("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cdd899091c72e060c749470167e466b8')");
      }

      @Override
      public void dropAllTables(SqliteDatabaseWrapper _db) {
        // Used on destructive fallback; only these two tables are dropped, room_master_table
        // stays.
        _db.execute("DROP TABLE IF EXISTS `file_records`");
        _db.execute("DROP TABLE IF EXISTS `TALK_HISTORY`");
      }

      @Override
      public void onCreate() {
      }

      @Override
      public void onOpen(SqliteDatabaseWrapper _db) {
        // Set before the callbacks run so they see an open database.
        mDatabase = _db;
        internalInitRoom(_db);
        final List<? extends RoomDatabase.Callback> _callbacks = RoomDataBase_Impl.this.callbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SqliteDatabaseWrapper _db) {
        // Sync triggers are dropped before migrating so schema changes do not trip over them.
        FtsTriggerUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate() {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SqliteDatabaseWrapper _db) {
        // Must match createAllTables exactly, including nullability and indexes; any difference
        // makes the open fail with the expected and found descriptions.
        final HashMap<String, TableInfo.Column> _columnsFileRecords = new HashMap<String, TableInfo.Column>(12);
        _columnsFileRecords.put("id", new TableInfo.Column(1, 1, "id", "INTEGER", null, true));
        _columnsFileRecords.put("name", new TableInfo.Column(0, 1, "name", "TEXT", null, false));
        _columnsFileRecords.put("uri", new TableInfo.Column(0, 1, "uri", "TEXT", null, false));
        _columnsFileRecords.put("position", new TableInfo.Column(0, 1, "position", "INTEGER", null, true));
        _columnsFileRecords.put("position2", new TableInfo.Column(0, 1, "position2", "INTEGER", null, true));
        _columnsFileRecords.put("length", new TableInfo.Column(0, 1, "length", "INTEGER", null, true));
        _columnsFileRecords.put("progress", new TableInfo.Column(0, 1, "progress", "REAL", null, false));
        _columnsFileRecords.put("active_time", new TableInfo.Column(0, 1, "active_time", "INTEGER", null, true));
        _columnsFileRecords.put("profile", new TableInfo.Column(0, 1, "profile", "TEXT", null, false));
        _columnsFileRecords.put("type", new TableInfo.Column(0, 1, "type", "TEXT", null, false));
        _columnsFileRecords.put("flags", new TableInfo.Column(0, 1, "flags", "INTEGER", null, true));
        _columnsFileRecords.put("extras", new TableInfo.Column(0, 1, "extras", "BLOB", null, false));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileRecords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileRecords = new HashSet<TableInfo.Index>(2);
        _indicesFileRecords.add(new TableInfo.Index("index_file_records_uri", false, Arrays.asList("uri"), Arrays.asList("ASC")));
        _indicesFileRecords.add(new TableInfo.Index("index_file_records_active_time", false, Arrays.asList("active_time"), Arrays.asList("ASC")));
        final TableInfo _infoFileRecords = new TableInfo("file_records", _columnsFileRecords, _foreignKeysFileRecords, _indicesFileRecords);
        final TableInfo _existingFileRecords = TableInfo.read(_db, "file_records");
        if (!_infoFileRecords.equals(_existingFileRecords)) {
          return new RoomOpenHelper.ValidationResult("file_records(eltatro.T2S.db.file.FileEntity).\n"
                  + " Expected:\n" + _infoFileRecords + "\n"
                  + " Found:\n" + _existingFileRecords, false);
        }
        final HashMap<String, TableInfo.Column> _columnsTalkHistory = new HashMap<String, TableInfo.Column>(3);
        _columnsTalkHistory.put("_id", new TableInfo.Column(1, 1, "_id", "INTEGER", null, true));
        _columnsTalkHistory.put("MSG", new TableInfo.Column(0, 1, "MSG", "TEXT", null, false));
        _columnsTalkHistory.put("DATE", new TableInfo.Column(0, 1, "DATE", "INTEGER", null, true));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTalkHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTalkHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTalkHistory = new TableInfo("TALK_HISTORY", _columnsTalkHistory, _foreignKeysTalkHistory, _indicesTalkHistory);
        final TableInfo _existingTalkHistory = TableInfo.read(_db, "TALK_HISTORY");
        if (!_infoTalkHistory.equals(_existingTalkHistory)) {
          return new RoomOpenHelper.ValidationResult("TALK_HISTORY(eltatro.T2S.db.typespeak.TypeSpeakHistoryEntity).\n"
                  + " Expected:\n" + _infoTalkHistory + "\n"
                  + " Found:\n" + _existingTalkHistory, false);
        }
        return new RoomOpenHelper.ValidationResult(null, true);
      }
    };
    // The first hash must equal the value written into room_master_table; both change together
    // with any schema edit.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, _openDelegate, "cdd899091c72e060c749470167e466b8", "6c09ae361d9b0dac783d546c4d16e695");
    final Context _context = config.context;
    final String _name = config.databaseName;
    // Checked before building the SQLite configuration, which needs a context to locate the file.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final OpenHelper.Configuration _sqliteConfig = new OpenHelper.Configuration(_context,
        _name, _openHelper, false);

    return config.openHelperFactory.create(_sqliteConfig);
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these two tables are tracked for change notifications.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "file_records","TALK_HISTORY");
  }

  @Override
  public final List getAutoMigrations() {
    return Arrays.asList(new SchemaMigration[]{new ExtrasColumnMigration()});
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getDaoClassMap() {
    final HashMap<Class<?>, List<Class<?>>> _connectionsMap = new HashMap<Class<?>, List<Class<?>>>();
    _connectionsMap.put(FileRecordDao.class, Collections.emptyList());
    _connectionsMap.put(TalkHistoryDao.class, Collections.emptyList());
    return _connectionsMap;
  }

  @Override
  public final TalkHistoryDao getTalkHistoryDao() {
    // Double-checked lazy init: volatile makes a DAO built under the lock visible to lock-free
    // readers, and the inner check stops two threads each building one.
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
    // Same double-checked pattern as the talk history DAO.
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
