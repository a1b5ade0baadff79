/*
 * Wraps a suspending loader in a LiveData builder. A failed Result becomes an Outcome.Failure, so
 * observers get one value either way.
 */
package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

/** Loads the latest version's info (the app's [ExpiringCacheLoader] caches it for seven days). */
fun interface UpdateInfoLoader {
    suspend fun loadData(): Result<UpdateInfo>
}

/**
 * The latest version's info that the drawer ([FileNavFragment]) and the injected bottom sheet get
 * as their `fileListSource`: [data] loads it once, while observed, as an [Outcome] holding the
 * [UpdateInfo] or an [Outcome.Failure].
 */
class UpdateInfoSource(private val loader: UpdateInfoLoader) {
    val data: LiveData<Outcome<UpdateInfo>> = liveData {
        val result = loader.loadData()
        // The liveData block starts when the first observer becomes active. Once it completes it
        // does not run again, unless it was cancelled before finishing.
        emit(Outcome(result.getOrElse { Outcome.Failure(it) }))
    }
}
