package app.core

import android.net.Uri
import eltatro.T2S.file.FileControlModel

class FileOpenTask(val model: FileControlModel, val block: suspend () -> DataSource.Result<LoaderBase?>, val fileId: Long, val uri: Uri) {
    suspend fun run() {
        // The flag is true only while block runs; it is cleared on success and before rethrowing
        // any failure.
        model.onOpenBookSuccess.set(true)
        val b1 = try {
            block()
        } catch (t: Throwable) {
            model.onOpenBookSuccess.set(false)
            throw t
        }
        model.onOpenBookSuccess.set(false)
        // The request is cleared only after block returns; a thrown failure leaves it set.
        model.openRequest = null
        if (b1 is DataSource.Result.Success) {
            val a1 = b1.value
            if (a1 != null) {
                model.onFileLoaded(a1)
            } else {
                // A success carrying null is reported as recoverable, with the id and uri in the
                // message.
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
