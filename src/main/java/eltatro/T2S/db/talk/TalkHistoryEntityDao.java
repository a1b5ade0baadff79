/*
 * Maps TalkHistoryEntity objects to rows of the TALK_HISTORY table, which has three columns: _id,
 * MSG and DATE. Properties fixes each column's position, Java type and SQL name. createTable and
 * dropTable run DDL on the given db. The binding overloads write an entity's fields into statement
 * parameters 1–3, and the cursor readers read columns 0–2 back in the same order. Positions in
 * Properties, in the CREATE TABLE text, in the binders and in the readers must stay in step.
 */
package eltatro.T2S.db.talk;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.os.Debug;

import common.DaoSession;
import common.TalkHistoryEntity;
import l.mw;
import l.nb;
import l.nc;
import l.ne;
import l.nl;

public class TalkHistoryEntityDao extends mw {

    public static final String TABLENAME = "TALK_HISTORY";

    /**
     * Properties of entity TalkHistoryEntity.
    */
    public static class Properties {
        static {
            if (0 != 0) {
                System.exit(Debug.isDebuggerConnected() ? 1 : 0);
            }
        }

        /**
         * Only idColumn passes true as the fourth argument, which matches _id being the PRIMARY
         * KEY in createTable.
         */
        public final static nb idColumn = new nb(0, long.class, "id", true, "_id");
        public final static nb msgColumn = new nb(1, String.class, "msg", false, "MSG");
        public final static nb dateColumn = new nb(2, long.class, "date", false, "DATE");
    }


    public TalkHistoryEntityDao(nl config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(nc db) {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        // MSG is the only column without NOT NULL, which is why the binders may leave parameter 2
        // unset when msg is null.
        db.i("CREATE TABLE " + ("") + "\"TALK_HISTORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"MSG\" TEXT," + // 1: msg
                "\"DATE\" INTEGER NOT NULL );"); // 2: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(nc db) {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        // IF EXISTS turns dropping a table that is not there into a no-op instead of an SQL error.
        db.i("DROP TABLE IF EXISTS " + ("") + "\"TALK_HISTORY\"");
    }

    /**
     * Writes the row id produced by an insert back into the entity's id field and returns that
     * same id.
     */
    @Override
    protected final Object i(Object object, long rowId) {
        ((TalkHistoryEntity) object).id = rowId;
        return rowId;
    }

    /**
     * Gives the entity's id as its key, or null when the entity itself is null.
     */
    @Override
    public final Object i(Object object) {
        TalkHistoryEntity entity = (TalkHistoryEntity)object;
        return entity != null ? entity.id : null;
    }

    /**
     * Uses the same positions 1–3 as the SQLiteStatement overload below, and the same skip of
     * parameter 2 for a null msg.
     */
    @Override
    protected final void i(ne stmt, Object entity) {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        stmt.il();
        TalkHistoryEntity entity1 = (TalkHistoryEntity)entity;
        stmt.i(1, entity1.id);
 
        String msg = entity1.msg;
        if (msg != null) {
            stmt.i(2, msg);
        }
        stmt.i(3, entity1.date);
    }

    @Override
    protected final void i(SQLiteStatement stmt, Object entity) {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        // Clearing comes first because parameter 2 is skipped when msg is null; otherwise a reused
        // statement would keep the previous entity's MSG instead of binding NULL.
        stmt.clearBindings();
        TalkHistoryEntity entity1 = (TalkHistoryEntity)entity;
        stmt.bindLong(1, entity1.id);
 
        String msg = entity1.msg;
        if (msg != null) {
            stmt.bindString(2, msg);
        }
        stmt.bindLong(3, entity1.date);
    }

    /**
     * Reads only the key from column 0 and builds no entity.
     */
    @Override
    public final Object i(Cursor cursor) {
        return cursor.getLong(0);
    }    

    @Override
    public final Object I(Cursor cursor) {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        // Only column 1 is checked with isNull, so a NULL MSG comes back as null; columns 0 and 2
        // are read with getLong on the strength of their NOT NULL constraints. For example, a row
        // (5, NULL, 42) gives an entity with id 5, msg null and date 42.
        TalkHistoryEntity entity = new TalkHistoryEntity(cursor.getLong(0), cursor.isNull(1) ? null : cursor.getString(1), cursor.getLong(2));
        return entity;
    }
}
