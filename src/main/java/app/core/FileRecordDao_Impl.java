package app.core;

import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.core.tn4;
import app.core.uy0;

public final class FileRecordDao_Impl extends FileRecordDao {
    public final AppUtils appUtils = new AppUtils();
    public final tn4 database;
   public final InsertAdapter insertAdapter;
   public final FileRecordDeletionAdapter deleteAdapter;
    public final InsertAdapter updateAdapter;


  public FileRecordDao_Impl(tn4 __db) {
    super();
    
    
    this.database = __db;
    this.insertAdapter = new InsertAdapter(__db)  {
      
      @Override
      public final String createQuery() {
        return "INSERT OR ABORT INTO `file_records` (`id`,`name`,`uri`,`position`,`position2`,`length`,`progress`,`active_time`,`profile`,`type`,`flags`,`extras`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }
      
      
      @Override
      public final void bind(SqliteStatement statement, Object obj) {
        final DocumentInfo entity = (DocumentInfo) obj;
        statement.bindLong(entity.id, 1);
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
        
        statement.bindLong(entity.position, 4);
        statement.bindLong(entity.position2, 5);
        statement.bindLong(entity.length, 6);
        
        if (entity.progress == null) {
            statement.bindNull(7);
        } else {
            statement.bindDouble(entity.progress, 7);
        }
        
        statement.bindLong(entity.activeTime, 8);
        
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
        
        statement.bindLong(entity.flags, 11);
        
        if (entity.extras == null) {
            statement.bindNull(12);
        } else {
            statement.bindBlob(12, entity.extras);
        }
      }
    };
    this.deleteAdapter =  new FileRecordDeletionAdapter(__db);
    this.updateAdapter = new InsertAdapter(__db)  {
      
      @Override
      public final String createQuery() {
        return "UPDATE OR ABORT `file_records` SET `id` = ?,`name` = ?,`uri` = ?,`position` = ?,`position2` = ?,`length` = ?,`progress` = ?,`active_time` = ?,`profile` = ?,`type` = ?,`flags` = ?,`extras` = ? WHERE `id` = ?";
      }
      
      
      @Override
      public final void bind(SqliteStatement statement, Object obj) {
        final DocumentInfo entity = (DocumentInfo) obj;
        statement.bindLong(entity.id, 1);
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
        
        statement.bindLong(entity.position, 4);
        statement.bindLong(entity.position2, 5);
        statement.bindLong(entity.length, 6);
        
        if (entity.progress == null) {
            statement.bindNull(7);
        } else {
            statement.bindDouble(entity.progress, 7);
        }
        
        statement.bindLong(entity.activeTime, 8);
        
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
        
        statement.bindLong(entity.flags, 11);
        
        if (entity.extras == null) {
            statement.bindNull(12);
        } else {
            statement.bindBlob(12, entity.extras);
        }
        
        statement.bindLong(entity.id, 13);
      }
    };
    new AtomicBoolean(false);
  }

  @Override
  public final void delete(final DocumentInfo item) {
    this.database.j();
    this.database.d();
    try {
      this.deleteAdapter.handle(item);
      this.database.w();
    } finally {
      this.database.u();
    }
  }

  @Override
  public final DocumentInfo findByUri(final Uri uri) {
    final String _sql = "SELECT * FROM file_records WHERE URI IS ? LIMIT 1";
    final RoomSqlQuery _statement = RoomSqlQuery.acquire(1, _sql);
    int _argIndex = 1;
    final String _tmp = uri == null ? null : uri.toString();
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    this.database.j();
    final Cursor _cursor = this.database.J(_statement);
    try {
      final int _cursorIndexOfId = uy0.a(_cursor, "");
      final int _cursorIndexOfName = uy0.a(_cursor, "name");
      final int _cursorIndexOfUri = uy0.a(_cursor, "uri");
      final int _cursorIndexOfPosition = uy0.a(_cursor, "position");
      final int _cursorIndexOfPosition2 = uy0.a(_cursor, "position2");
      final int _cursorIndexOfLength = uy0.a(_cursor, "length");
      final int _cursorIndexOfProgress = uy0.a(_cursor, "progress");
      final int _cursorIndexOfActiveTime = uy0.a(_cursor, "active_time");
      final int _cursorIndexOfProfile = uy0.a(_cursor, "profile");
      final int _cursorIndexOfType = uy0.a(_cursor, "type");
      final int _cursorIndexOfFlags = uy0.a(_cursor, "flags");
      final int _cursorIndexOfExtras = uy0.a(_cursor, "extras");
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
        final Uri _tmpUri_1 = AppUtils.parseUri(_tmpUri);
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
        _result = new DocumentInfo(_tmpId,_tmpName,_tmpUri_1,_tmpPosition,_tmpPosition2,_tmpLength,_tmpProgress,_tmpActiveTime,_tmpProfile,_tmpType,_tmpFlags,_tmpExtras);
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
  public final ArrayList getAll() {
    final String _sql = "SELECT * FROM file_records ORDER BY active_time DESC";
    final RoomSqlQuery _statement = RoomSqlQuery.acquire(0, _sql);
    this.database.j();
    final Cursor _cursor = this.database.J(_statement);
    try {
      final int _cursorIndexOfId = uy0.a(_cursor, "");
      final int _cursorIndexOfName = uy0.a(_cursor, "name");
      final int _cursorIndexOfUri = uy0.a(_cursor, "uri");
      final int _cursorIndexOfPosition = uy0.a(_cursor, "position");
      final int _cursorIndexOfPosition2 = uy0.a(_cursor, "position2");
      final int _cursorIndexOfLength = uy0.a(_cursor, "length");
      final int _cursorIndexOfProgress = uy0.a(_cursor, "progress");
      final int _cursorIndexOfActiveTime = uy0.a(_cursor, "active_time");
      final int _cursorIndexOfProfile = uy0.a(_cursor, "profile");
      final int _cursorIndexOfType = uy0.a(_cursor, "type");
      final int _cursorIndexOfFlags = uy0.a(_cursor, "flags");
      final int _cursorIndexOfExtras = uy0.a(_cursor, "extras");
      final ArrayList<DocumentInfo> _result = new ArrayList<DocumentInfo>(_cursor.getCount());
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
        final Uri _tmpUri_1 = AppUtils.parseUri(_tmpUri);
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
    final String _sql = "SELECT * FROM file_records WHERE id IS ? LIMIT 1";
    final RoomSqlQuery _statement = RoomSqlQuery.acquire(1, _sql);
    int _argIndex = 1;
    _statement.bindLong(id, _argIndex);
    this.database.j();
    final Cursor _cursor = this.database.J(_statement);
    try {
      final int _cursorIndexOfId = uy0.a(_cursor, "");
      final int _cursorIndexOfName = uy0.a(_cursor, "name");
      final int _cursorIndexOfUri = uy0.a(_cursor, "uri");
      final int _cursorIndexOfPosition = uy0.a(_cursor, "position");
      final int _cursorIndexOfPosition2 = uy0.a(_cursor, "position2");
      final int _cursorIndexOfLength = uy0.a(_cursor, "length");
      final int _cursorIndexOfProgress = uy0.a(_cursor, "progress");
      final int _cursorIndexOfActiveTime = uy0.a(_cursor, "active_time");
      final int _cursorIndexOfProfile = uy0.a(_cursor, "profile");
      final int _cursorIndexOfType = uy0.a(_cursor, "type");
      final int _cursorIndexOfFlags = uy0.a(_cursor, "flags");
      final int _cursorIndexOfExtras = uy0.a(_cursor, "extras");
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
            final Uri uri = AppUtils.parseUri(_tmpUri);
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
    this.database.j();
    this.database.d();
    try {
          long _result = this.insertAdapter.insertAndReturnId(item);
      this.database.w();
      return _result;
    } finally {
      this.database.u();
    }
  }

  @Override
  public final void update(final DocumentInfo item) {
    this.database.j();
    this.database.d();
    try {
      this.updateAdapter.handle(item);
      this.database.w();
    } finally {
      this.database.u();
    }
  }

}
