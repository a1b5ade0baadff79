/*
 * Contract for the bookmark manager's model: the screen reads bookmarks and calls the action
 * methods, and the model answers through live values wrapping ConsumableValue, so each open,
 * delete, export or error event is handled once.
 */
package app.core

import android.net.Uri
import androidx.lifecycle.LiveData

/**
 * The bookmark manager's model: the stored bookmarks and the one-time events the screen acts on
 * (open, edit, delete, export, import, errors, finish).
 */
interface BookmarksManagerVM {
    /**
     * Export was asked for and there is something to export; the file is of this type and name.
     */
    class NonEmpty {
        /**
         * The type and name a screen can give the file it creates for an export.
         */
        val mimeType = "text/xml"
        val fileName = "T2S_Bookmarks.xml"
    }

    /**
     * Kinds of result that errorEvents can carry, Success among them.
     */
    sealed class Error {
        class Failed : Error()
        class LoadFailed : Error()
        class ParseFailed : Error()
        class Success : Error()
    }

    /**
     * The screen draws nothing while this is null and shows its empty message for an empty list.
     */
    val bookmarks: LiveData<List<BookmarkEntry>>
    val openEvents: LiveData<ConsumableValue<BookmarkEntry>>
    val addedEvents: LiveData<ConsumableValue<BookmarkEntry>>
    val deleteEvents: LiveData<ConsumableValue<BookmarkEntry>>
    val nonEmptyEvents: LiveData<ConsumableValue<NonEmpty>>
    val mimeTypeEvents: LiveData<ConsumableValue<String>>
    val errorEvents: LiveData<ConsumableValue<Error>>
    val finishEvents: LiveData<ConsumableValue<Unit>>

    fun openBookmark(entry: BookmarkEntry)
    fun refreshState()
    fun prepareExport()
    fun importBookmarks(uri: Uri)
    fun requestDelete(entry: BookmarkEntry)
    fun notifyFinished()
    fun deleteBookmark(entry: BookmarkEntry)
    fun requestEdit(entry: BookmarkEntry)
    fun exportBookmarks(uri: Uri)
}
