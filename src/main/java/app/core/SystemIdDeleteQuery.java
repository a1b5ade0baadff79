/*
 * Statement that deletes SystemIdInfo rows; its one parameter is the work spec id, bound by the
 * caller.
 */
package app.core;

public final class SystemIdDeleteQuery
   extends SharedStatement {
   @Override
   public final String createQuery() {
      return "DELETE FROM SystemIdInfo where work_spec_id=?";
   }

   public SystemIdDeleteQuery(DatabaseConnection database) {
      super(database);
   }
}
