/*
 * fetchItems and refresh are suspending and return Result. The two paging functions return
 * PagingSources of Int-keyed HistoryEntry pages, with loadPage narrowed by key and query.
 */
package app.core

import androidx.paging.PagingSource
import java.util.Date

/**
 * History store: records visits, clears them and pages through them.
 */
interface DataSourceApi {
    suspend fun fetchItems(url: String, title: String, date: Date): Result<Item>

    suspend fun refresh(): Result<Unit>

    fun loadPage(key: String?, query: String?): PagingSource<Int, HistoryEntry>

    fun pagingSource(): PagingSource<Int, HistoryEntry>
}
