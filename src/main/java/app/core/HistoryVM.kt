/*
 * Contract between the history screen and its model. Paged history and search results arrive as
 * flows, and the screen writes the search text into a mutable state flow. One-shot events, a
 * chosen item or a refresh, come as LiveData of ConsumableValue, so each one is handled once.
 */
package app.core

import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.text.DateFormat

/**
 * The history screen's model: the paged history, a search over it, the chosen item, and a
 * delete-all that waits for the undo snackbar before it is done.
 */
interface HistoryVM {
    interface Item : app.core.Item {
        /**
         * The caller passes the DateFormat, so it picks the date style used for the item's time.
         */
        fun formatDate(format: DateFormat): String
    }

    fun getHistory(): Flow<PagingData<Item>>

    fun getQuery(): MutableStateFlow<String>

    /**
     * The outer state may hold null instead of a flow.
     */
    fun getSearchResults(): StateFlow<Flow<PagingData<Item>>?>

    fun getPendingItems(): LiveData<ConsumableValue<Item>>

    fun openItem(entry: Item)

    fun getRefreshing(): StateFlow<Boolean>

    fun getRefreshEvents(): LiveData<ConsumableValue<Unit>>

    fun requestRefresh()

    fun showRefreshing()

    fun hideRefreshing()

    fun refresh()
}
