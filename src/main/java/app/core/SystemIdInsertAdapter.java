/*
 * Insert statement for SystemIdInfo that binds the work spec id and the system id.
 */
package app.core;

public final class SystemIdInsertAdapter
    extends InsertAdapter {

   @Override
   public final String createQuery() {
      // OR REPLACE replaces a row that conflicts on a unique constraint instead of failing.
      return "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`system_id`) VALUES (?,?)";
   }

   @Override
   public final void bind(SqliteStatement encodedValue, Object deferredInfo) {
      PairKey info = (PairKey)deferredInfo;
      String id = info.name;
      // A null name is bound as NULL in column 1, and code goes to column 2 as a long.
      if (id == null) {
         encodedValue.bindNull(1);
      } else {
         encodedValue.bindString(1, id);
      }

      encodedValue.bindLong(2, info.code);
   }

   public SystemIdInsertAdapter(DatabaseConnection database) {
      super(database);
   }
}
