/*
 * Runs a load action and hands its result to the file model. The model's loading flag stays true
 * while the action runs. A success with a value goes to onFileLoaded. A success with a null value
 * is reported as a recoverable FileOpenException naming the id and the URI. An Error is reported
 * with its own cause and recoverable flag.
 */
package app.core

import android.net.Uri
import eltatro.T2S.file.FileControlModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FileOpenTask(val model: FileControlModel, val block: LoadAction, val fileId: Long, val uri: Uri?) {
    /**
     * Launches run in the given scope and returns the Job so the caller can keep or cancel it.
     */
    fun start(scope: CoroutineScope): Job = scope.launch { run() }

    suspend fun run() {
        model.loading.setValue(true)
        val b1 = try {
            block.run()
        } catch (t: Throwable) {
            model.loading.setValue(false)
            throw t
        }
        model.loading.setValue(false)
        // The job is cleared only after block returns; a thrown failure leaves it set.
        model.loadJob = null
        if (b1 is DataSource.Result.Success) {
            val a1 = b1.value
            if (a1 != null) {
                model.onFileLoaded(a1)
            } else {
                model.reportError(
                    this@FileOpenTask.fileId,
                    uri,
                    true,
                    FileOpenException("ID " + this@FileOpenTask.fileId + "; uri " + this@FileOpenTask.uri)
                )
            }
        } else if (b1 is DataSource.Result.Error) {
            model.reportError(
                this@FileOpenTask.fileId,
                uri,
                b1.recoverable,
                b1.cause
            )
        }
    }
}
