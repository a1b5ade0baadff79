/*
 * Database callback that runs only while the telemetry store is not disabled. It builds a
 * sync-state record holding the stored timestamp, serializes it, increments request statistics and
 * upserts the bytes as an offline signal. It returns null either way.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseWriteAction implements DbFunction {
  public final StoreTask store;

  public final long timestamp;

  @Override
  public Object execute(Object o) {
    TaskWrapper taskWrapper = store;
    long elapsedMillis = timestamp;
    SQLiteDatabase database = (SQLiteDatabase) o;
    if (!((TelemetryStore) taskWrapper.state).isDisabled()) {
      BaseDispatcher builder = SyncState.newBuilder();
      // A builder that was already built is copied and unflagged before its instance is mutated.
      if (builder.built) { builder.copyOnWrite(); builder.built = false; }
      SyncState.setElapsedMillis((SyncState) builder.instance, elapsedMillis);
      byte[] signalData = ((SyncState) builder.build()).toByteArray();
      AppUtils.incrementRequestStatistics(database, false, false);
      AppUtils.upsertOfflineSignal(database, elapsedMillis, signalData);
    }
    return null;
  }

  public DatabaseWriteAction(StoreTask store, long timestamp) {
    this.store = store;
    this.timestamp = timestamp;
  }
}
