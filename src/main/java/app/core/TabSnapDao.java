/*
 * Room data access for the tab_snap table. It maps CachedBitmap entities whose timestampMillis
 * serves as the row id, and whose bitmap and thumbnail are stored as blobs through two converters.
 * Insert, update and delete each call assertNotMainThread and run inside their own transaction;
 * getById reads at most one row and returns null when none matches. The insert and update adapters
 * bind id, snap and icon the same way, and update binds the id again for its WHERE clause.
 */
package app.core;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TabSnapDao
    extends TimelineStore {
  public final RoomDatabase database;
  /**
   * The converters are created per DAO and are used both when binding writes and when reading
   * rows, so their byte formats must round-trip.
   */
  public final BitmapConverter snapConverter = new BitmapConverter();
  public final IconConverter iconConverter = new IconConverter();
  public final EntityInsertionAdapter<CachedBitmap> insertAdapter;
  public final EntityDeletionOrUpdateAdapter<CachedBitmap> updateAdapter;
  public final DeleteTabSnapStatement deleteStatement;

  public TabSnapDao(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<CachedBitmap>(database) {
      @Override
      public final String createQuery() {
        // nullif(?, 0) stores NULL instead of 0, so an entity with timestampMillis 0 gets an id
        // chosen by SQLite when id is the table's integer primary key; OR REPLACE overwrites any
        // existing row with the same id.
        return "INSERT OR REPLACE INTO `tab_snap` (`id`,`snap`,`icon`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public final void bind(SupportSQLiteStatement statement, CachedBitmap entity) {
        statement.bindLong(1, entity.timestampMillis);
        byte[] bytes = snapConverter.toBytes(entity.bitmap);
        // A converter that returns null is bound as SQL NULL rather than as an empty blob.
        if (bytes == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, bytes);
        }

        byte[] bytes1 = iconConverter.toBytes(entity.thumbnail);
        if (bytes1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindBlob(3, bytes1);
        }

      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<CachedBitmap>(database) {
      @Override
      public final String createQuery() {
        return "UPDATE OR REPLACE `tab_snap` SET `id` = ?,`snap` = ?,`icon` = ? WHERE `id` = ?";
      }

      @Override
      public final void bind(SupportSQLiteStatement statement, CachedBitmap entity) {
        statement.bindLong(1, entity.timestampMillis);
        byte[] bytes = snapConverter.toBytes(entity.bitmap);
        if (bytes == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, bytes);
        }

        byte[] iconBytes = iconConverter.toBytes(entity.thumbnail);
        if (iconBytes == null) {
          statement.bindNull(3);
        } else {
          statement.bindBlob(3, iconBytes);
        }

        // The fourth parameter feeds WHERE id = ? with the same value as the SET, so the row keeps
        // its id; an entity with no matching row updates nothing.
        statement.bindLong(4, entity.timestampMillis);
      }
    };
    new AtomicBoolean(false);
    this.deleteStatement = new DeleteTabSnapStatement(database);
  }

  @Override
  public final void delete(long id) {
    this.database.assertNotMainThread();
    // The shared delete statement is acquired for this call and released in finally, so it can be
    // reused even when the delete throws.
    SupportSQLiteStatement statement = this.deleteStatement.acquire();
    statement.bindLong(1, id);
    this.database.beginTransaction();

    try {
      statement.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      // endTransaction commits only when setTransactionSuccessful has run; if executeUpdateDelete
      // throws, the delete is rolled back.
      this.database.endTransaction();
      this.deleteStatement.release(statement);
    }
  }

  @Override
  public final CachedBitmap getById(long id) {
    // id LIKE ? with a bound number and no wildcards matches only the same value in text form, so
    // 1700 matches row 1700 and not 17000.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tab_snap WHERE id LIKE ? LIMIT 1", 1);
    query.bindLong(1, id);
    this.database.assertNotMainThread();
    Cursor cursor = DBUtil.query(this.database, query, false, null);

    CachedBitmap result;
    try {
      // Column positions are looked up by name and throw if a column is missing, so a schema
      // change makes reads fail instead of reading the wrong columns.
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int snapIndex = CursorUtil.getColumnIndexOrThrow(cursor, "snap");
      int iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
      CachedBitmap entity;
      if (cursor.moveToFirst()) {
        entity = new CachedBitmap();
        entity.timestampMillis = cursor.getLong(idIndex);
        byte[] snapBytes;
        // NULL blobs are passed to the converters as null instead of being read with getBlob.
        if (cursor.isNull(snapIndex)) {
          snapBytes = null;
        } else {
          snapBytes = cursor.getBlob(snapIndex);
        }

        entity.bitmap = this.snapConverter.fromBytes(snapBytes);
        byte[] iconBytes;
        if (cursor.isNull(iconIndex)) {
          iconBytes = null;
        } else {
          iconBytes = cursor.getBlob(iconIndex);
        }

        entity.thumbnail = this.iconConverter.fromBytes(iconBytes);
      } else {
        entity = null;
      }

      result = entity;
    } finally {
      // The cursor and the query are released even when decoding throws, which returns the query
      // object to Room's pool.
      cursor.close();
      query.release();
    }

    return result;
  }

  @Override
  public final long insert(CachedBitmap entity) {
    this.database.assertNotMainThread();
    this.database.beginTransaction();

    try {
      // The id comes from insertAndReturnId inside the transaction and is returned after the
      // finally block ends the transaction.
      long id = this.insertAdapter.insertAndReturnId(entity);
      this.database.setTransactionSuccessful();
      return id;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public final void update(CachedBitmap entity) {
    this.database.assertNotMainThread();
    this.database.beginTransaction();

    try {
      // handle runs the update statement for the entity; the row count it reports is discarded.
      this.updateAdapter.handle(entity);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }

  }
}
