package app.core

import android.graphics.Bitmap

import eltatro.T2S.browser.data.room.DataBase
import eltatro.T2S.browser.model.Tab

class HistoryRepository(host: AudioSinkBase) : PostRepository {

    private val database = DatabaseHolder<DataBase>(IoDispatchers.IO)

    private val listeners = LinkedQueue<PostListener>()

    init {
        // On the host's callback, close the database and unregister this instance's listeners
        host.attachListener {
            database.scheduleClose()
            clear()
        }
    }

    override suspend fun getPostById(id: Long): Result<BookmarkEntry?> =
        database.executeInTransaction(false) { dbInstance ->
            val post = dbInstance.bookmarkDao().findById(id)
            // Convert to domain model before returning
            post?.let { AppUtils2.copyWithNullDefaults(it) }
        }

    override suspend fun getPosts(posts: List<PageInfo>): Result<List<BookmarkEntry>> =
        database.executeInTransaction(false) { dbInstance ->
            // Build entities from the given pages; the insert returns their generated ids
            val entities = posts.map { HistoryRecord(title = it.title, url = it.url) }
            val ids = dbInstance.bookmarkDao().insertAll(entities)
            // insertAll returns one id per entity in the same order, so ids[i] belongs to
            // entities[i]; for ids [7, 8], the first page gets id 7 and the second gets id 8.
            ids.forEachIndexed { index, id -> entities[index].id = id }
            // The generated ids are assigned before copying, so the returned entries and the event
            // carry them.
            val domainPosts = entities.map { AppUtils2.copyWithNullDefaults(it) }
            notifyListeners(BulkInsertBlock(domainPosts))
            domainPosts
        }

    override fun removeTabListener(listenerBlock: Tab.ItemListener) {
        // After close, registration calls are ignored, so nothing can be added back once clear has
        // run.
        if (database.closed) return
        listeners.remove(listenerBlock)
        globalListeners.remove(listenerBlock)
    }

    override fun addMenuListener(callback: PostListener) {
        // After close, new listeners are ignored, so clear never leaves a stale entry in the
        // shared list.
        if (database.closed) return
        listeners += callback
        globalListeners += callback
    }

    override suspend fun getDrafts(): Result<List<BookmarkEntry>> =
        database.executeInTransaction(false) { dbInstance ->
            dbInstance.bookmarkDao().all().map { AppUtils2.copyWithNullDefaults(it) }
        }

    override suspend fun getPostByKey(key: String): Result<BookmarkEntry?> =
        database.executeInTransaction(false) { dbInstance ->
            dbInstance.bookmarkDao().findByUrl(key)?.let { AppUtils2.copyWithNullDefaults(it) }
        }

    override suspend fun deletePost(post: BookmarkEntry): Result<Unit> {
        // The entity is rebuilt from every field of the entry, including id and thumbnail, before
        // the transaction starts.
        val entity = HistoryRecord(post.id, post.title, post.url, post.note, post.time).apply {
            thumbnail = post.thumbnail
        }
        return database.executeInTransaction(false) { dbInstance ->
            dbInstance.bookmarkDao().delete(entity)
            notifyListeners(DeleteBlock(post))
        }
    }

    override suspend fun updatePost(post: BookmarkEntry): Result<Unit> {
        val entity = HistoryRecord(post.id, post.title, post.url, post.note, post.time).apply {
            thumbnail = post.thumbnail
        }
        return database.executeInTransaction(false) { dbInstance ->
            dbInstance.bookmarkDao().update(entity)
            notifyListeners(UpdateBlock(post))
        }
    }

     /**
      * Insert a new bookmark entry.
      */
    override suspend fun createPost(title: String, url: String, thumbnail: Bitmap?, time: String): Result<BookmarkEntry> =
        database.executeInTransaction(false) { dbInstance ->
            val entity = HistoryRecord(title = title, url = url, time = time).apply { this.thumbnail = thumbnail }
            val insertedId = dbInstance.bookmarkDao().insert(entity)
            // The id is set before converting, so the domain entry and the insert event carry the
            // stored row's id.
            entity.id = insertedId
            val domain = AppUtils2.copyWithNullDefaults(entity)
            notifyListeners(InsertBookmarkBlock(domain))
            domain
        }

    override suspend fun getFavorites(): Result<List<BookmarkEntry>> =
        database.executeInTransaction(false) { dbInstance ->
            dbInstance.bookmarkDao().recent().map { AppUtils2.copyWithNullDefaults(it) }
        }

    // Posts the event for delivery to the registered listeners
    private fun notifyListeners(event: (PostListener) -> Unit) {
        // Delivery is posted to MainHandler, so listeners run after this call, never inside the
        // transaction block, and every instance's registered listeners receive it.
        MainHandler.post { globalListeners.forEach(event) }
    }

    private fun clear() {
        // Only this instance's listeners leave the shared list; they are removed there before the
        // local list is emptied, which would otherwise lose track of them.
        listeners.forEach { globalListeners.remove(it) }
        listeners.clear()
    }

    companion object {
        /**
         * This list lives in the companion, so all repositories share it.
         */
        private val globalListeners = LinkedQueue<PostListener>()
    }
}
