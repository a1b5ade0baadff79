/*
 * Keeps bookmark records in a Room database reached through a DatabaseHolder, and each read or
 * write runs inside database.executeInTransaction, which returns a Result. Writes turn a
 * BookmarkEntry into a HistoryRecord, run the DAO call and then report the change to listeners.
 * Listeners are stored twice: in this instance's queue and in a queue shared by all instances.
 * Events go to the shared queue, so every live repository's listeners hear them. When the host
 * clears, the close is scheduled and this instance's listeners leave the shared queue.
 */
package app.core

import android.graphics.Bitmap

import eltatro.T2S.browser.data.room.DataBase

class HistoryRepository(host: CleanupRegistry) : PostRepository {

    private val database = DatabaseHolder<DataBase>(DataBase.instanceHolder)

    private val listeners = LinkedQueue<PostRepository.PostListener>()

    init {
        // On the host's callback, close the database and unregister this instance's listeners
        host.onCleared {
            // Closing first makes addListener and removeListener return early from now on, while
            // clear() still removes what was registered.
            database.scheduleClose()
            clear()
        }
    }

    override suspend fun getPostById(id: Long): Result<BookmarkEntry?> =
        database.executeInTransaction(false) { dbInstance ->
            val post = dbInstance.bookmarkDao.findById(id)
            // Convert to domain model before returning
            post?.let { toEntry(it) }
        }

    override suspend fun getPosts(posts: List<LinkItemProvider.LinkItem>): Result<List<BookmarkEntry>> =
        database.executeInTransaction(false) { dbInstance ->
            // Build entities from the given pages; the insert returns their generated ids
            val entities = posts.map { HistoryRecord(title = it.title, url = it.url) }
            // The returned ids are matched to the entities by position, so three pages that get
            // ids [7, 8, 9] become entities 0, 1 and 2 with those ids.
            val ids = dbInstance.bookmarkDao.insertAll(entities)
            ids.forEachIndexed { index, id -> entities[index].id = id }
            val domainPosts = entities.map { toEntry(it) }
            // The loaded event carries the entries that already hold their generated ids.
            notifyListeners { it.onPostsLoaded(domainPosts) }
            domainPosts
        }

    override fun removeListener(listenerBlock: PostRepository.PostListener) {
        // Once the holder is closed, this call does nothing, so the listener stays in both queues.
        if (database.closed) return
        listeners.remove(listenerBlock)
        globalListeners.remove(listenerBlock)
    }

    override fun addListener(callback: PostRepository.PostListener) {
        // A listener added after close is never registered and gets no events.
        if (database.closed) return
        listeners.add(callback)
        globalListeners.add(callback)
    }

    /**
     * Returns every record, with the same query as getFavorites.
     */
    override suspend fun getDrafts(): Result<List<BookmarkEntry>> =
        database.executeInTransaction(false) { dbInstance ->
            dbInstance.bookmarkDao.all().map { toEntry(it) }
        }

    override suspend fun getPostByKey(key: String): Result<BookmarkEntry?> =
        database.executeInTransaction(false) { dbInstance ->
            dbInstance.bookmarkDao.findByUrl(key)?.let { toEntry(it) }
        }

    override suspend fun deletePost(post: BookmarkEntry): Result<Unit> {
        // The entity is rebuilt from all fields of the entry, including its id, before the DAO
        // call.
        val entity = HistoryRecord(post.id, post.title, post.url, post.order, post.favicon).apply {
            icon = post.icon
        }
        return database.executeInTransaction(false) { dbInstance ->
            dbInstance.bookmarkDao.delete(entity)
            notifyListeners { it.onPostDeleted(post) }
        }
    }

    override suspend fun updatePost(post: BookmarkEntry): Result<Unit> {
        val entity = HistoryRecord(post.id, post.title, post.url, post.order, post.favicon).apply {
            icon = post.icon
        }
        return database.executeInTransaction(false) { dbInstance ->
            dbInstance.bookmarkDao.update(entity)
            notifyListeners { it.onPostUpdated(post) }
        }
    }

     /**
      * Insert a new bookmark entry.
      */
    override suspend fun createPost(title: String, url: String, thumbnail: Bitmap?, iconUrl: String?): Result<BookmarkEntry> =
        database.executeInTransaction(false) { dbInstance ->
            val entity = HistoryRecord(title = title, url = url, iconUrl = iconUrl).apply { this.icon = thumbnail }
            val insertedId = dbInstance.bookmarkDao.insert(entity)
            // The generated id is copied back so that the returned entry and the added event both
            // carry it.
            entity.id = insertedId
            val domain = toEntry(entity)
            notifyListeners { it.onPostAdded(domain) }
            domain
        }

    override suspend fun getFavorites(): Result<List<BookmarkEntry>> =
        database.executeInTransaction(false) { dbInstance ->
            dbInstance.bookmarkDao.all().map { toEntry(it) }
        }

    // Posts the event for delivery to the registered listeners
    private fun notifyListeners(event: (PostRepository.PostListener) -> Unit) {
        // The event is handed to MainHandler.post and not called directly on each listener; it
        // goes to the shared queue, so listeners from other instances receive it too.
        MainHandler.post { globalListeners.forEach(event) }
    }

    private fun clear() {
        // Iterates over a copy so that removing items from listeners does not change the
        // collection being walked.
        listeners.toList().forEach {
            globalListeners.remove(it)
            listeners.remove(it)
        }
    }

    companion object {
        private val globalListeners = LinkedQueue<PostRepository.PostListener>()

        // A null title or url becomes the four-letter text "null", not an empty string.
        private fun toEntry(record: HistoryRecord) =
            BookmarkEntry(record.id, record.title ?: "null", record.url ?: "null", record.order, record.iconUrl, record.icon)
    }
}
