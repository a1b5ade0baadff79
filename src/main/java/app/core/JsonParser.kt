/*
 * Parses a JSON string into UpdateInfo with Gson on the v81.a dispatcher, and returns parse errors
 * as a failed Result instead of throwing them.
 */
package app.core

import com.google.gson.Gson
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext
import app.core.v81

internal class JsonLoaderImpl {

    suspend fun parseJson(jsonString: String): Result<UpdateInfo> {
        return withContext(v81.a) { JsonParseTask(json = jsonString).withResult() }
    }

    private class JsonParseTask(private val json: String) {

        fun withResult(): Result<UpdateInfo> {
            return try {
                Result.success(
                    Gson().fromJson(json, UpdateInfo::class.java)
                        ?: throw ParseResultException("Parsed result is null")
                )
            } catch (e: CancellationException) {
                // Cancellation is rethrown here so that the Throwable catch below does not wrap it
                // into a failed Result.
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }
    }
}
