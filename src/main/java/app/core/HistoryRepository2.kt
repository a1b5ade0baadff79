/*
 * Records visited pages in a Room-backed DataBase, clears them, and exposes paging sources for
 * listing or searching the history. The database holder is scheduled to close when the cleanup
 * registry clears, and after that both paging methods throw IllegalStateException.
 */
package app.core

import eltatro.T2S.browser.data.room.DataBase
import androidx.paging.PagingSource
import java.util.Date

class HistoryRepository2(registry: CleanupRegistry) : DataSourceApi {
    private val db = DatabaseHolder<DataBase>(DataBase.instanceHolder)

    init{
        registry.onCleared { db.scheduleClose() }
    }
    /**
     * Consecutive visits to the same URL are collapsed: if the newest entry already has this URL
     * it is returned unchanged, title and date included, so visiting A, A, B stores two rows.
     */
    override suspend fun fetchItems(url: String, title: String, date: Date): Result<Item> =
        db.executeInTransaction(false) { base ->
            var item = base.historyDao.latest
            if (item?.url != url) {
                item = HistoryEntry(0, title, url, date)
                // insert returns the generated row id.
                item.id = base.historyDao.insert(item)
            }
            item
        }

    override suspend fun refresh(): Result<Unit> =
        db.executeInTransaction(false) { base ->
            base.historyDao.clearHistory()
        }


    override fun loadPage(
        key: String?,
        query: String?
    ): PagingSource<Int, HistoryEntry> {
        // Paging sources cannot be built once the holder has closed.
        if (db.closed) throw IllegalStateException()
        return db.database.historyDao.search(
            key,
            query
        )
    }

    override fun pagingSource(): PagingSource<Int, HistoryEntry> {
        if (db.closed) throw IllegalStateException()
        return db.database.historyDao.allHistory
    }

}
