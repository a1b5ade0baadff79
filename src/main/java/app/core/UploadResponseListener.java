/*
 * Multi-purpose callback whose meaning depends on how target and argument are filled: one role
 * unregisters a listener, one handles the result of a network upload for an UploadWorker, and one
 * forwards an error and a service name to an ErrorCallback.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Map;

public final class UploadResponseListener implements ListenerHook, UploadResultCallback, ValueConsumer, ResultCallback {

    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * The two constructors differ only in argument order; both set the same three fields.
     */
    public UploadResponseListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    public UploadResponseListener(Object argument, Object target, int kind) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }

    @Override
    public final void onEvent(HookEvent event) {
        ((ListenerRegistry) target).listeners.remove((RegisteredListener) argument);
    }

    @Override
    public final void onUploadResult(String url, int responseCode, Throwable error, byte[] body,
                                     Map headerMap) {
        // The upload result must arrive on the worker's executor thread, and the worker must be
        // initialized.
        UploadWorker uploadWorker = (UploadWorker) target;
        uploadWorker.getExecutor().assertOnExecutorThread();
        uploadWorker.checkInitialized();
        try {
            if (body == null) {
                // A null body becomes empty so the success log can read body.length.
                body = new byte[0];
            }
            // The in-flight batch is taken and cleared at once, so a result with no batch in
            // flight fails the check, and a later result cannot act on the same ids twice.
            ArrayList arrayList1 = uploadWorker.inflightIds;
            Asserts.checkNotNull(arrayList1);
            uploadWorker.inflightIds = null;
            // Only 200 and 204 count as success; any other code records the failure time and
            // returns the batch to the store for retry.
            switch (responseCode) {
                case 200:
                case 204:
                    break;
                default:
                    uploadWorker.getLogger().verbose.log(responseCode, error, "Network upload failed. Will retry later. code, error");
                    Timestamp timestamp = uploadWorker.timers.lastFailure;
                    uploadWorker.getClock().getClass();
                    timestamp.set(System.currentTimeMillis());
                    // 503 and 429 also record a backoff time on top of the failure time.
                    if (responseCode == 503 || responseCode == 429) {
                        Timestamp timestamp2 = uploadWorker.timers.backoff;
                        uploadWorker.getClock().getClass();
                        timestamp2.set(System.currentTimeMillis());
                    }
                    QueueStore store = uploadWorker.store;
                    UploadWorker.checkNotNull(store);
                    // Releasing the ids keeps their rows in the queue, so they are sent again on a
                    // later upload.
                    store.releaseIds(arrayList1);
                    uploadWorker.scheduleNext();
                    // The outer finally still runs on this early return, so uploadInProgress is
                    // reset and idle listeners are notified.
                    return;
            }
            // A success code that still came with an error follows the same failure path as a bad
            // code.
            if (error != null) {
                uploadWorker.getLogger().verbose.log(responseCode, error, "Network upload failed. Will retry later. code, error");
                Timestamp timestamp = uploadWorker.timers.lastFailure;
                uploadWorker.getClock().getClass();
                timestamp.set(System.currentTimeMillis());
                if (responseCode == 503 || responseCode == 429) {
                    Timestamp timestamp2 = uploadWorker.timers.backoff;
                    uploadWorker.getClock().getClass();
                    timestamp2.set(System.currentTimeMillis());
                }
                QueueStore store = uploadWorker.store;
                UploadWorker.checkNotNull(store);
                store.releaseIds(arrayList1);
                uploadWorker.scheduleNext();
                return;
            }
            try {
                Timestamp timestamp3 = uploadWorker.timers.lastSuccess;
                uploadWorker.getClock().getClass();
                timestamp3.set(System.currentTimeMillis());
                // A zero failure time marks that the last attempt succeeded.
                uploadWorker.timers.lastFailure.set(0L);
                uploadWorker.scheduleNext();
                uploadWorker.getLogger().verbose.log(responseCode, body.length, "Successful upload. Got network response. code, size");
                QueueStore store = uploadWorker.store;
                UploadWorker.checkNotNull(store);
                // Every uploaded row is deleted inside one transaction; setTransactionSuccessful
                // is reached only if each delete removed exactly one row or failed for an id
                // listed in failedIds.
                store.beginTransaction();
                try {
                    for (Long aLong : (ArrayList<Long>) arrayList1) {
                        try {
                            QueueStore store2 = uploadWorker.store;
                            UploadWorker.checkNotNull(store2);
                            long l = aLong;
                            store2.checkOnWorkerThread();
                            store2.checkReady();
                            SQLiteDatabase database = store2.getDatabase();
                            String[] whereArgs = {String.valueOf(l)};
                            try {
                                // Deleting zero rows, or more than one, counts as a database
                                // error, so the batch cannot be silently left half-removed.
                                if (database.delete("queue", "rowid=?", whereArgs) != 1) {
                                    throw new SQLiteException("Deleted fewer rows from queue than expected");
                                }
                            } catch (SQLiteException e1) {
                                store2.host.getLogger().error.log(e1, "Failed to delete a bundle in a queue table");
                                throw e1;
                            }
                        } catch (SQLiteException e) {
                            // Ids already known to have failed are skipped instead of aborting the batch
                            ArrayList arrayList2 = uploadWorker.failedIds;
                            if (arrayList2 == null || !arrayList2.contains(aLong)) {
                                // Any other failed id escapes the loop, skips
                                // setTransactionSuccessful, and is handled by the catch at the end
                                // that pauses uploads.
                                throw e;
                            }
                        }
                    }
                    QueueStore store2 = uploadWorker.store;
                    UploadWorker.checkNotNull(store2);
                    store2.setTransactionSuccessful();
                } finally {
                    // endTransaction runs whether or not the deletes succeeded, so the transaction
                    // is always closed.
                    QueueStore store4 = uploadWorker.store;
                    UploadWorker.checkNotNull(store4);
                    store4.endTransaction();
                }
                uploadWorker.failedIds = null;
                NetworkState networkState = uploadWorker.networkState;
                UploadWorker.checkNotNull(networkState);
                // When the network is ready, the next batch starts right away; otherwise
                // resumeTime is set to -1 and the next attempt is scheduled.
                if (networkState.isReady() && uploadWorker.hasNetwork()) {
                    uploadWorker.startUpload();
                } else {
                    uploadWorker.resumeTime = -1L;
                    uploadWorker.scheduleNext();
                }
                uploadWorker.retryAt = 0L;
            } catch (SQLiteException e2) {
                uploadWorker.getLogger().error.log(e2, "Database error while trying to delete uploaded bundles");
                uploadWorker.getClock().getClass();
                // Recording the current elapsed time in retryAt marks uploads as paused after a
                // database failure; a successful pass resets it to 0.
                uploadWorker.retryAt = SystemClock.elapsedRealtime();
                uploadWorker.getLogger().verbose.log(uploadWorker.retryAt, "Disable upload, time");
            }
        } finally {
            uploadWorker.uploadInProgress = false;
            uploadWorker.notifyIdle();
        }
    }

    @Override
    public final void invoke(Object p0) {
        // For any kind other than 2, the value is only cast to Event0, and the cast throws if it
        // is not one.
        if (kind != 2) {
            Event0 event0 = (Event0) p0;
        } else {
            // For kind 2, argument holds the error text and target holds the service name.
            String error = (String) argument;
            String serviceName = (String) target;
            ((ErrorCallback) p0).handle(error, serviceName);
        }
    }
}
