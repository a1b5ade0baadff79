/*
 * Failures come back inside a Result instead of being thrown, so callers check each result before
 * using it.
 */
package app.core

import android.net.Uri
import java.io.File

/**
 * Suspending read, write and copy for a URI; each result is wrapped in a Result.
 */
interface UriFetcher {
    suspend fun writeText(uri: Uri, text: String): Result<Unit>

    suspend fun readText(uri: Uri): Result<String>

    suspend fun copy(uri: Uri, file: File): Result<Unit>
}
