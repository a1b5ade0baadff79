/*
 * Turns fileUri into a cache-file name through the activity's viewModelFactory, looks that name up
 * in repository and returns the document's meta.size. A failure from either step comes back as
 * Result.failure, not a thrown exception.
 */
package app.core

import android.net.Uri
import eltatro.T2S.LoadExternalFileActivity

class ExternalFileSizeLoader(
    private val activity: LoadExternalFileActivity,
    private val fileUri: Uri,
) {

    suspend fun load(): Result<Long> {
        val cacheFile: String = activity.viewModelFactory!!.fetch(fileUri)
            .getOrElse { return Result.failure(it) }

        val result = activity.repository!!.fetchByName(cacheFile)
        if (result is DataSource.Result.Error) {
            return Result.failure(result.cause)
        }

        val size = ((result as DataSource.Result.Success).value as TextDocument)
            .meta.size

        return Result.success(size)
    }
}
