/*
 * A coroutine body that the caller launches. invoke starts openMostRecent with the given
 * continuation. That method reads every cached file record on the IO dispatcher, picks the first
 * one the repository accepts and posts its id as a consumable event.
 */
package app.core

import eltatro.T2S.AppActivityVM
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The drawer's "most recent file": the record of the document last active, of the types the
 * recent files list shows, is opened on the main screen (the activity watches [AppActivityVM.fileIdEvent]).
 * Without one nothing happens.
 */
class ViewModelAction(val viewModel: AppActivityVM) : (CoroutineScope, Continuation<in Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? =
        suspend { openMostRecent() }.startCoroutineUninterceptedOrReturn(continuation)

    suspend fun openMostRecent() {
        val files = withContext(Dispatchers.IO) {
            CacheStore().use { it.submit { dao -> dao.getAll() }.await() }
        }
        // firstOrNull keeps the DAO's order, so which file counts as "most recent" depends on the
        // order getAll returns. When nothing matches, the method returns without posting an event.
        val latest = files.firstOrNull(viewModel.repository::of) ?: return
        viewModel.fileIdEvent.setValue(ConsumableValue(latest.id))
    }
}
