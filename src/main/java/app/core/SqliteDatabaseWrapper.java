/*
 * Adapts an Android SQLiteDatabase to the SqliteDatabaseApi interface, mostly by direct
 * delegation. Compiled statements come back wrapped in SqliteStatementWrapper. Queries run through
 * rawQueryWithFactory with a QueryCursorFactory, so each SqlQuery binds its own arguments onto the
 * compiled SQLiteQuery when the cursor is made.
 */
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.util.Pair;

import java.util.List;

public final class SqliteDatabaseWrapper implements SqliteDatabaseApi {
    public final SQLiteDatabase database;

    public SqliteDatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Transactions follow the platform order: begin, then optionally setTransactionSuccessful,
     * then endTransaction. endTransaction commits only when the transaction was marked successful,
     * and rolls back otherwise.
     */
    @Override
    public final void beginTransactionNonExclusive() {
        database.beginTransactionNonExclusive();
    }

    @Override
    public final void beginTransaction() {
        database.beginTransaction();
    }

    @Override
    public final void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    @Override
    public final void endTransaction() {
        database.endTransaction();
    }

    @Override
    public final boolean inTransaction() {
        return database.inTransaction();
    }

    @Override
    public final boolean isOpen() {
        return database.isOpen();
    }

    @Override
    public final void close() {
        database.close();
    }

    @Override
    public final SqlStatement compileStatement(String sql) {
        return new SqliteStatementWrapper(database.compileStatement(sql));
    }

    @Override
    public final boolean isWriteAheadLoggingEnabled() {
        return database.isWriteAheadLoggingEnabled();
    }

    public final String getPath() {
        return database.getPath();
    }

    @Override
    public final void execSql(String sql) {
        database.execSQL(sql);
    }

    public final void execSql(String sql, Object[] bindArgs) {
        database.execSQL(sql, bindArgs);
    }

    public final Cursor query(String query) {
        // A plain SQL string is wrapped in SimpleSqlQuery and takes the same factory path as any
        // other query.
        return query(new SimpleSqlQuery(query));
    }

    @Override
    public final Cursor query(SqlQuery sqlQuery) {
        // NO_ARGS supplies no selection arguments, so every bound value comes from sqlQuery.bind
        // inside the factory. The null last argument names no edit table.
        return database.rawQueryWithFactory(
                new QueryCursorFactory(sqlQuery),
                sqlQuery.getSql(),
                NO_ARGS,
                null);
    }

    public final List<Pair<String, String>> getAttachedDbs() {
        return database.getAttachedDbs();
    }

    // Binds the query's arguments to the compiled program before the cursor is created.
    public static final class QueryCursorFactory implements SQLiteDatabase.CursorFactory {
        public final SqlQuery sqlQuery;

        public QueryCursorFactory(SqlQuery sqlQuery) {
            this.sqlQuery = sqlQuery;
        }

        @Override
        public final Cursor newCursor(
                SQLiteDatabase db,
                SQLiteCursorDriver masterQuery,
                String editTable,
                SQLiteQuery query) {
            // Binding happens before the SQLiteCursor wraps the query, because the cursor runs it
            // with whatever arguments are bound at that point.
            sqlQuery.bind(new SqliteStatementBinder(query));
            return new SQLiteCursor(masterQuery, editTable, query);
        }
    }

    /**
     * A single shared empty array, reused for every query.
     */
    public static final String[] NO_ARGS = new String[0];
}
