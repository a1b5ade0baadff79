/*
 * Holds one WorkManager WorkDatabase reference, set once at construction.
 */
package app.core;

import androidx.work.impl.WorkDatabase;

public final class WorkDatabaseHolder {
   public final WorkDatabase workDatabase;

   public WorkDatabaseHolder(WorkDatabase workDatabase) {
      this.workDatabase = workDatabase;
   }
}
