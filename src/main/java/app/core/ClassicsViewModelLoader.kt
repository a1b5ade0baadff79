/*
 * Loading here only clears the view model store's logs.
 */
package app.core

import eltatro.T2S.typespeak.classics.ClassicsViewModel

class ClassicsViewModelLoader(private val model: ClassicsViewModel) {

    suspend fun load() {
        model.store.clearLogs()
    }
}
