/*
 * Maps FileInfoEntity objects to rows of the FILE_INFO table and back. Several places follow one
 * column order, _id through MIMETYPE: the schema in createTable, the 1-based bind positions in
 * both bindValues overloads, the 0-based cursor indices in readKey and readEntity, and the
 * ordinals in Properties. A column change must therefore be made in every one of them. After an
 * insert, setKey copies the new row id into the entity. attachEntity gives each attached entity
 * the session this DAO was built with.
 */
package eltatro.T2S.db.file;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.Debug;

import common.FileInfoEntity;
import common.DaoSession;
import common.BaseDao;
import common.ColumnProperty;
import common.SqlDatabase;
import common.SqlStatement;
import common.DaoConfiguration;

public class FileInfoEntityDao
        extends
        BaseDao {

    public static final String TABLENAME = "FILE_INFO";

    private final FileInfoEntity.UriConverter identityCache =
            new FileInfoEntity.UriConverter();

    /**
     * Session handed to every entity in attachEntity.
     */
    private DaoSession identityScope;

    public FileInfoEntityDao(final DaoConfiguration db,
                             final DaoSession identityScope) {
        super(db, identityScope);
        this.identityScope = identityScope;
    }

    public static void createTable(final SqlDatabase db,
                                   final boolean ifNotExists) {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        // With ifNotExists true, the prefix "IF NOT EXISTS " goes on the table and both indexes,
        // so calling this on a database that already has them does not fail. With false, the
        // prefix is empty and a second call errors.
        final String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSql("CREATE TABLE " +
             constraint +
             "\"FILE_INFO\" (" +
             "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
             "\"FILE_NAME\" TEXT," + // 1: fileName
             "\"URI\" TEXT," + // 2: uri
             "\"POSITION\" INTEGER NOT NULL ," + // 3: position
             "\"SIZE\" INTEGER NOT NULL ," + // 4: size
             "\"LAST_ACTIVITY_TIME\" INTEGER NOT NULL ," + // 5: lastActivityTime
             "\"PROFILE\" TEXT," + // 6: profile
             "\"MIMETYPE\" TEXT);"); // 7: MIMEType
        db.execSql("CREATE INDEX " +
             constraint +
             "IDX_FILE_INFO_URI" +
             " ON \"FILE_INFO\"" +
             " (\"URI\" ASC);");
        db.execSql("CREATE INDEX " +
             constraint +
             "IDX_FILE_INFO_LAST_ACTIVITY_TIME" +
             " ON \"FILE_INFO\"" +
             " (\"LAST_ACTIVITY_TIME\" ASC);");
    }

    public static void dropTable(final SqlDatabase db) {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        // IF EXISTS makes dropping an absent table a no-op, and SQLite removes the table's indexes
        // along with it.
        db.execSql("DROP TABLE IF EXISTS \"FILE_INFO\"");
    }

    @Override
    protected final void bindValues(final SQLiteStatement stmt,
                                    final Object o) {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        final FileInfoEntity entity = (FileInfoEntity) o;
        // Clearing first matters because null fields are skipped below. After clearBindings an
        // unbound parameter is NULL, so a reused statement cannot keep a value from the previous
        // entity.
        stmt.clearBindings();

        final Long id = entity.id;
        // A null id leaves _id NULL, so SQLite assigns the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        final String fileName = entity.fileName;
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }

        final Uri uri = entity.uri;
        if (uri != null) {
            // The Uri is stored as text via the converter and rebuilt with Uri.parse in
            // readEntity.
            stmt.bindString(3, FileInfoEntity.UriConverter.toDatabaseValue(uri));
        }
        // position, size and lastActivityTime are primitives and always bound, matching their NOT
        // NULL columns.
        stmt.bindLong(4, entity.position);
        stmt.bindLong(5, entity.size);
        stmt.bindLong(6, entity.lastActivityTime);

        final String profile = entity.getProfile();
        if (profile != null) {
            stmt.bindString(7, profile);
        }

        final String mimeType = entity.mimeType;
        if (mimeType != null) {
            stmt.bindString(8, mimeType);
        }
    }

    @Override
    protected final void bindValues(final SqlStatement stmt,
                                    final Object o) {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        final FileInfoEntity entity = (FileInfoEntity) o;
        stmt.clearBindings();

        final Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        final String fileName = entity.fileName;
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }

        final Uri uri = entity.uri;
        if (uri != null) {
            stmt.bindString(3, FileInfoEntity.UriConverter.toDatabaseValue(uri));
        }
        stmt.bindLong(4, entity.position);
        stmt.bindLong(5, entity.size);
        stmt.bindLong(6, entity.lastActivityTime);

        final String profile = entity.getProfile();
        if (profile != null) {
            stmt.bindString(7, profile);
        }

        final String mimeType = entity.mimeType;
        if (mimeType != null) {
            stmt.bindString(8, mimeType);
        }
    }

    @Override
    public final Object getKey(final Object o) {
        final FileInfoEntity entity = (FileInfoEntity) o;
        // Yields null both for a null entity and for one not yet inserted, whose id is still null.
        return entity != null ? entity.id : null;
    }

    @Override
    protected final void attachEntity(final Object o) {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        final FileInfoEntity entity = (FileInfoEntity) o;
        super.attachEntity(entity);
        entity.daoSession = identityScope;
        // myDao stays null when the session is null, instead of failing on the field access.
        entity.myDao = entity.daoSession != null
                    ? entity.daoSession.fileInfoEntityDao
                    : null;
    }

    @Override
    public final Object readKey(final Cursor cursor) {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        // Column 0 is _id, and a NULL cell maps to a null key.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    @Override
    public final Object readEntity(final Cursor cursor) {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        // Arguments follow the constructor order id, fileName, uri, position, size,
        // lastActivityTime, profile, mimeType. Each nullable text column becomes null when its
        // cell is NULL.
        return new FileInfoEntity(
                cursor.isNull(0) ? null : cursor.getLong(0), // id
                cursor.isNull(1) ? null : cursor.getString(1), // fileName
                !cursor.isNull(2) && cursor.getString(2) != null
                ? Uri.parse(cursor.getString(2))
                : null, // uri
                cursor.getInt(3), // position
                cursor.getInt(4), // size
                cursor.getLong(5), // lastActivityTime
                cursor.isNull(6) ? null : cursor.getString(6), // profile
                cursor.isNull(7) ? null : cursor.getString(7)); // MIMEType
    }

    @Override
    protected final Object setKey(final Object o,
                                  final long rowId) {
        ((FileInfoEntity) o).id = rowId;
        // For example, an insert that returns row id 42 sets entity.id to 42 and returns 42 as the
        // key.
        return rowId;
    }

    /**
     * Each property pairs an ordinal matching the cursor index with a Java type, the entity field
     * name, a key flag (true only for Id) and the column name.
     */
    public static class Properties {

        public static final ColumnProperty Id;
        public static final ColumnProperty FileName;
        public static final ColumnProperty Uri;
        public static final ColumnProperty Position;
        public static final ColumnProperty Size;
        public static final ColumnProperty LastActivityTime;
        public static final ColumnProperty Profile;
        public static final ColumnProperty MIMEType;

        static {
            if (0 != 0) {
                System.exit(Debug.isDebuggerConnected() ? 1 : 0);
            }
            Id = new ColumnProperty(0, Long.class, "id", true, "_id");
            FileName = new ColumnProperty(1, String.class, "fileName", false, "FILE_NAME");
            // Typed String because the Uri is kept as text in the column.
            Uri = new ColumnProperty(2, String.class, "uri", false, "URI");
            Position = new ColumnProperty(3, int.class, "position", false, "POSITION");
            Size = new ColumnProperty(4, int.class, "size", false, "SIZE");
            LastActivityTime =
                    new ColumnProperty(5, long.class, "lastActivityTime",
                            false, "LAST_ACTIVITY_TIME");
            Profile = new ColumnProperty(6, String.class, "profile", false, "PROFILE");
            MIMEType = new ColumnProperty(7, String.class, "MIMEType", false, "MIMETYPE");
        }
    }
}
