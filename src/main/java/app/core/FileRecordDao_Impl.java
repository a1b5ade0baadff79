/*
 * Room data access for the file_records table, which maps each row to a DocumentInfo with twelve
 * columns. Insert, update and delete each run one adapter statement in their own transaction, and
 * that transaction commits only if the adapter returns without throwing. The reads take a pooled
 * RoomSQLiteQuery, bind their arguments and look up column indices by name. They copy each row
 * into a DocumentInfo, then close the cursor and release the query in a finally block. Nullable
 * columns are checked with isNull so that nulls survive the round trip, and stored uri text
 * becomes a Uri through toUri.
 */
package app.core;

import android.database.Cursor;
import android.net.Uri;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

public final class FileRecordDao_Impl extends FileRecordDao {
    /**
     * Each read and write first calls assertNotSuspendingTransaction on this database, then runs
     * its blocking work on the calling thread.
     */
    public final RoomDatabase database;
   /**
    * Binds all twelve columns by position, in the same order as the column list of its INSERT
    * statement.
    */
   public final EntityInsertionAdapter<DocumentInfo> insertAdapter;
   /**
    * Locates rows by id alone, so the other fields of the entity it is given do not matter.
    */
   public final FileRecordDeletionAdapter deleteAdapter;
    /**
     * Binds thirteen parameters: the twelve SET values, then the id again for the WHERE clause.
     */
    public final EntityDeletionOrUpdateAdapter<DocumentInfo> updateAdapter;


  public FileRecordDao_Impl(RoomDatabase __db) {
    super();
    
    
    this.database = __db;
    this.insertAdapter = new EntityInsertionAdapter<DocumentInfo>(__db)  {
      
      @Override
      protected final String createQuery() {
        // nullif(?, 0) stores an entity id of 0 as NULL instead of 0. OR ABORT makes a constraint
        // violation abort this statement and throw.
        return "INSERT OR ABORT INTO `file_records` (`id`,`name`,`uri`,`position`,`position2`,`length`,`progress`,`active_time`,`profile`,`type`,`flags`,`extras`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }
      
      
      @Override
      protected final void bind(SupportSQLiteStatement statement, DocumentInfo entity) {
        // An id of 0 bound here turns into NULL through nullif in the statement above.
        statement.bindLong(1, entity.id);
        if (entity.name == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.name);
        }
        
        // The Uri is stored as its toString text, and a null Uri becomes a NULL column, the same
        // text form that findByUri binds.
        final String _tmp = entity.uri == null ? null : entity.uri.toString();
        if (_tmp == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, _tmp);
        }
        
        statement.bindLong(4, entity.position);
        statement.bindLong(5, entity.position2);
        statement.bindLong(6, entity.length);
        
        if (entity.progress == null) {
            statement.bindNull(7);
        } else {
            // progress is nullable and is widened to double for binding, but the queries read it
            // back with getFloat.
            statement.bindDouble(7, entity.progress);
        }
        
        statement.bindLong(8, entity.activeTime);
        
        if (entity.profile == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entity.profile);
        }
        
        if (entity.type == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, entity.type);
        }
        
        statement.bindLong(11, entity.flags);
        
        if (entity.extras == null) {
            statement.bindNull(12);
        } else {
            // extras is stored as a raw blob, and a null array becomes NULL.
            statement.bindBlob(12, entity.extras);
        }
      }
    };
    this.deleteAdapter =  new FileRecordDeletionAdapter(__db);
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DocumentInfo>(__db)  {
      
      @Override
      protected final String createQuery() {
        // UPDATE OR ABORT rewrites every column of the row whose id matches the thirteenth
        // parameter, and a constraint violation throws.
        return "UPDATE OR ABORT `file_records` SET `id` = ?,`name` = ?,`uri` = ?,`position` = ?,`position2` = ?,`length` = ?,`progress` = ?,`active_time` = ?,`profile` = ?,`type` = ?,`flags` = ?,`extras` = ? WHERE `id` = ?";
      }
      
      
      @Override
      protected final void bind(SupportSQLiteStatement statement, DocumentInfo entity) {
        // Parameter 1 writes the id back over itself, since the same id selects the row in the
        // WHERE clause.
        statement.bindLong(1, entity.id);
        if (entity.name == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.name);
        }
        
         final String _tmp = entity.uri == null ? null : entity.uri.toString();
        if (_tmp == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, _tmp);
        }
        
        statement.bindLong(4, entity.position);
        statement.bindLong(5, entity.position2);
        statement.bindLong(6, entity.length);
        
        if (entity.progress == null) {
            statement.bindNull(7);
        } else {
            statement.bindDouble(7, entity.progress);
        }
        
        statement.bindLong(8, entity.activeTime);
        
        if (entity.profile == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entity.profile);
        }
        
        if (entity.type == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, entity.type);
        }
        
        statement.bindLong(11, entity.flags);
        
        if (entity.extras == null) {
            statement.bindNull(12);
        } else {
            statement.bindBlob(12, entity.extras);
        }
        
        // Binds the WHERE key. An entity whose id matches no row updates nothing and raises no
        // error.
        statement.bindLong(13, entity.id);
      }
    };
  }

  private static Uri toUri(final String value) {
    // Null and empty strings both become a null Uri, so a row whose uri text is empty reads back
    // with no Uri. Any other text is parsed.
    return value == null || value.length() == 0 ? null : Uri.parse(value);
  }

  @Override
  public final void delete(final DocumentInfo item) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Deletes the row with this entity's id, and if no row has that id, nothing changes. An
      // exception here skips setTransactionSuccessful.
      this.deleteAdapter.handle(item);
      this.database.setTransactionSuccessful();
    } finally {
      // Running endTransaction in finally rolls the transaction back whenever
      // setTransactionSuccessful was not reached.
      this.database.endTransaction();
    }
  }

  @Override
  public final DocumentInfo findByUri(final Uri uri) {
    // IS compares in a null-safe way, so a null uri matches rows whose uri is NULL, which = would
    // not. LIMIT 1 returns a single row even when several rows share a uri.
    final String _sql = "SELECT * FROM file_records WHERE URI IS ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The Uri is converted to the same toString text used when binding inserts, so the lookup
    // compares like with like.
    final String _tmp = uri == null ? null : uri.toString();
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Indices are resolved once per query. getColumnIndexOrThrow throws if the result has no
      // such column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfPosition2 = CursorUtil.getColumnIndexOrThrow(_cursor, "position2");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "active_time");
      final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
      final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "extras");
      final DocumentInfo _result;
      // An empty result skips to the else branch, so the method returns null rather than throwing.
      if (_cursor.moveToFirst()) {
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpUri;
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _tmpUri = null;
        } else {
          _tmpUri = _cursor.getString(_cursorIndexOfUri);
        }
        final Uri _tmpUri_1 = toUri(_tmpUri);
        // position, position2 and length are read as int, although they were bound with bindLong
        // when written.
        final int _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final int _tmpPosition2 = _cursor.getInt(_cursorIndexOfPosition2);
        final int _tmpLength = _cursor.getInt(_cursorIndexOfLength);
        final Float _tmpProgress;
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null;
        } else {
          _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
        }
        final long _tmpActiveTime = _cursor.getLong(_cursorIndexOfActiveTime);
        final String _tmpProfile;
        if (_cursor.isNull(_cursorIndexOfProfile)) {
          _tmpProfile = null;
        } else {
          _tmpProfile = _cursor.getString(_cursorIndexOfProfile);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        // flags is read as a long, matching how it is bound.
        final long _tmpFlags = _cursor.getLong(_cursorIndexOfFlags);
        final byte[] _tmpExtras;
        if (_cursor.isNull(_cursorIndexOfExtras)) {
          _tmpExtras = null;
        } else {
          _tmpExtras = _cursor.getBlob(_cursorIndexOfExtras);
        }
        // The constructor arguments follow the table's column order: id, name, uri, position,
        // position2, length, progress, active_time, profile, type, flags, extras.
        _result = new DocumentInfo(_tmpId,_tmpName,_tmpUri_1,_tmpPosition,_tmpPosition2,_tmpLength,_tmpProgress,_tmpActiveTime,_tmpProfile,_tmpType,_tmpFlags,_tmpExtras);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing and releasing in finally runs even when mapping throws. After release the pooled
      // query must not be used again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final ArrayList<DocumentInfo> getAll() {
    // Rows come back newest first by active_time, for example 300 before 120 before 5. Rows with
    // equal active_time have no set order.
    final String _sql = "SELECT * FROM file_records ORDER BY active_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfPosition2 = CursorUtil.getColumnIndexOrThrow(_cursor, "position2");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "active_time");
      final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
      final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "extras");
      // Capacity is set from the row count so the list does not grow while it is filled.
      final ArrayList<DocumentInfo> _result = new ArrayList<DocumentInfo>(_cursor.getCount());
      // moveToNext starts before the first row and visits each row once. An empty table gives an
      // empty list, never null.
      while (_cursor.moveToNext()) {
        final DocumentInfo _item;
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpUri;
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _tmpUri = null;
        } else {
          _tmpUri = _cursor.getString(_cursorIndexOfUri);
        }
        final Uri _tmpUri_1 = toUri(_tmpUri);
        final int _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final int _tmpPosition2 = _cursor.getInt(_cursorIndexOfPosition2);
        final int _tmpLength = _cursor.getInt(_cursorIndexOfLength);
        final Float _tmpProgress;
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null;
        } else {
          _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
        }
        final long _tmpActiveTime = _cursor.getLong(_cursorIndexOfActiveTime);
        final String _tmpProfile;
        if (_cursor.isNull(_cursorIndexOfProfile)) {
          _tmpProfile = null;
        } else {
          _tmpProfile = _cursor.getString(_cursorIndexOfProfile);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final long _tmpFlags = _cursor.getLong(_cursorIndexOfFlags);
        final byte[] _tmpExtras;
        if (_cursor.isNull(_cursorIndexOfExtras)) {
          _tmpExtras = null;
        } else {
          _tmpExtras = _cursor.getBlob(_cursorIndexOfExtras);
        }
        _item = new DocumentInfo(_tmpId,_tmpName,_tmpUri_1,_tmpPosition,_tmpPosition2,_tmpLength,_tmpProgress,_tmpActiveTime,_tmpProfile,_tmpType,_tmpFlags,_tmpExtras);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final DocumentInfo findById(final long id) {
    // The id is bound as a long, and a missing id gives null through the moveToFirst check below.
    final String _sql = "SELECT * FROM file_records WHERE id IS ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfPosition2 = CursorUtil.getColumnIndexOrThrow(_cursor, "position2");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "active_time");
      final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
      final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "extras");
      final DocumentInfo _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpUri;
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _tmpUri = null;
        } else {
          _tmpUri = _cursor.getString(_cursorIndexOfUri);
        }
            // Converted in the same way as the other reads, so empty uri text reads back as null.
            final Uri uri = toUri(_tmpUri);
        final int _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final int _tmpPosition2 = _cursor.getInt(_cursorIndexOfPosition2);
        final int _tmpLength = _cursor.getInt(_cursorIndexOfLength);
        final Float _tmpProgress;
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null;
        } else {
          _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
        }
        final long _tmpActiveTime = _cursor.getLong(_cursorIndexOfActiveTime);
        final String _tmpProfile;
        if (_cursor.isNull(_cursorIndexOfProfile)) {
          _tmpProfile = null;
        } else {
          _tmpProfile = _cursor.getString(_cursorIndexOfProfile);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final long _tmpFlags = _cursor.getLong(_cursorIndexOfFlags);
        final byte[] _tmpExtras;
        if (_cursor.isNull(_cursorIndexOfExtras)) {
          _tmpExtras = null;
        } else {
          _tmpExtras = _cursor.getBlob(_cursorIndexOfExtras);
        }
        _result = new DocumentInfo(_tmpId,_tmpName,uri,_tmpPosition,_tmpPosition2,_tmpLength,_tmpProgress,_tmpActiveTime,_tmpProfile,_tmpType,_tmpFlags,_tmpExtras);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final long insert(final DocumentInfo item) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
          // Returns the row id of the new row, which SQLite picks when nullif turned an id of 0
          // into NULL. Returning inside try still runs endTransaction, after the success flag is
          // set.
          long _result = this.insertAdapter.insertAndReturnId(item);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public final void update(final DocumentInfo item) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Matches by the entity's current id, so this cannot move a row to a new id, and a missing
      // row is left as it is.
      this.updateAdapter.handle(item);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

}
