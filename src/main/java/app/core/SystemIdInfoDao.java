/*
 * Reads, inserts and deletes SystemIdInfo rows that link a work spec id to a system id. Each
 * operation first asserts that no suspending transaction is open. The two writes run inside a
 * transaction that commits only when the statement succeeds. The insert and delete statements are
 * built once in the constructor and reused.
 */
package app.core;

import android.database.Cursor;

public final class SystemIdInfoDao
   implements SystemIdInfoAccess {
   public final DatabaseConnection database;
   public final SystemIdDeleteQuery deleteQuery;
   public final SystemIdInsertAdapter insertAdapter;

   public final PairKey findSystemIdInfo(String workSpecId) {
      RoomSqlQuery _statement = RoomSqlQuery.acquire(1, "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?");
      // A null id is bound as NULL; under SQL, `= NULL` matches no row, so the lookup then returns
      // null.
      if (workSpecId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, workSpecId);
      }

      DatabaseConnection db = this.database;
      db.assertNotSuspendingTransaction();
      Cursor cursor = db.query(_statement);

      PairKey pairKey;
      // The labelled block skips the null assignment when a row is found. The finally clause
      // closes the cursor and releases the statement on both paths.
      found: {
         try {
            int index = CursorColumns.indexOrThrow(cursor, "work_spec_id");
            int sysdasc = CursorColumns.indexOrThrow(cursor, "system_id");
            // Only the first matching row is read; the key is built as (system_id, work_spec_id).
            if (cursor.moveToFirst()) {
               String workSpec = cursor.getString(index);
               pairKey = new PairKey(cursor.getInt(sysdasc), workSpec);
               break found;
            }
         } finally {
            cursor.close();
            _statement.release();
         }

         pairKey = null;
      }

      return pairKey;
   }

   public final void insertSystemIdInfo(PairKey pairKey) {
      database.assertNotSuspendingTransaction();
      database.beginTransaction();

      try {
         insertAdapter.insert(pairKey);
         // Marked successful only after the insert returns; an exception ends the transaction
         // without committing.
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }

   }

   public final void deleteSystemIdInfo(String workSpecId) {
      database.assertNotSuspendingTransaction();
      // Borrows the shared statement and returns it in finally, even if the delete fails.
      SqliteStatement stmt = deleteQuery.acquire();
      if (workSpecId == null) {
         stmt.bindNull(1);
      } else {
         stmt.bindString(1, workSpecId);
      }

      database.beginTransaction();

      try {
         stmt.executeUpdateDelete();
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
         deleteQuery.release(stmt);
      }

   }

   public SystemIdInfoDao(DatabaseConnection $database) {
      database = $database;
      insertAdapter = new SystemIdInsertAdapter($database);
      deleteQuery = new SystemIdDeleteQuery($database);
   }
}
