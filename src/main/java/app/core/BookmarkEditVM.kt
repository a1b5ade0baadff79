/*
 * Contract between the bookmark dialog and its model: the dialog writes into title and url and
 * calls save or close, and the model answers through closeEvents, which the dialog consumes once
 * to dismiss.
 */
package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The bookmark editor's model: title and url being edited, two flags for the screen and the close
 * event.
 */
interface BookmarkEditVM {
    val title: MutableLiveData<String?>
    val url: MutableLiveData<String?>
    val saveEnabled: LiveData<Boolean>
    val busy: LiveData<Boolean>
    val closeEvents: LiveData<ConsumableValue<Unit>>

    fun close()

    fun save()
}

/**
 * What the editor edits: nothing yet, a new bookmark, or a stored one.
 */
sealed class BookmarkState {
    class Idle : BookmarkState()
    class NewBookmark : BookmarkState()
    class EditBookmark(val entry: BookmarkEntry) : BookmarkState()
}
