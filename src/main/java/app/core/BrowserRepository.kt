/*
 * Keeps tabs in DataBase, each tab row linked to a TabState row holding its Bundle and a
 * CachedBitmap row holding its images through the stateId and snapId it stores. Each method runs
 * its DAO calls in one executeInTransaction block, and database is closed via scheduleClose once
 * the CleanupRegistry fires onCleared.
 */
package app.core

import android.graphics.Bitmap
import android.os.Bundle
import eltatro.T2S.browser.data.room.DataBase

class BrowserRepository(callback: CleanupRegistry) {
    private val database = DatabaseHolder<DataBase>(DataBase.instanceHolder)

    init {
        callback.onCleared { database.scheduleClose() }
    }

    /**
     * Creates a new tab: the empty state and bitmap rows are inserted first so their returned ids
     * are set on the tab before the tab row itself is inserted.
     */
    suspend fun findEntry(url: String?, title: String): Result<TabRecord> {
        return database.executeInTransaction(true) { base ->
            val tab = TabEntity(0)
            tab.url = url
            tab.title = title
            tab.activeTime = System.currentTimeMillis()
            tab.stateId = base.getTabStateDao().insert(TabState())
            tab.snapId = base.getTabDao().insert(CachedBitmap())
            tab.tabId = base.getTabSnapDao().insert(tab)
            TabRecord(tab)
        }
    }

    /**
     * Deletes the tab row, then its bitmap and state rows by the ids the tab holds, all in one
     * transaction.
     */
    suspend fun updateEntry(record: TabRecord): Result<Unit> {
        return database.executeInTransaction(true) { base ->
            base.getTabSnapDao().delete(record.tab)
            base.getTabDao().delete(record.tab.snapId)
            base.getTabStateDao().delete(record.tab.stateId)
            Unit
        }
    }

    suspend fun loadThumbnail(id: Long): Result<CachedBitmap?> {
        return database.executeInTransaction(false) { base -> base.getTabDao().getById(id) }
    }

    suspend fun loadState(id: Long): Result<Bundle?> {
        return database.executeInTransaction(false) { base -> base.getTabStateDao().getById(id)?.bundle }
    }

    suspend fun listEntries(): Result<List<TabRecord>> {
        return database.executeInTransaction(false) { base -> base.getTabSnapDao().all.map { TabRecord(it) } }
    }

    suspend fun saveEntry(record: TabRecord, bundle: Bundle?, bitmap: Bitmap?, thumbnail: Bitmap?) {
        val tab = record.tab.copy()
        database.executeInTransaction(true) { base ->
            base.getTabSnapDao().update(tab)
            base.getTabStateDao().update(TabState(tab.stateId, bundle))
            base.getTabDao().update(CachedBitmap(tab.snapId, bitmap, thumbnail))
            Unit
        }
    }
}
