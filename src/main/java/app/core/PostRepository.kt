/*
 * Gives suspending access to stored bookmark entries: lookups by id or by key, the drafts and
 * favourites lists, creation, update and deletion. Each answer is wrapped in a Kotlin Result.
 * getPostById and getPostByKey may give a null entry. Listeners added with addListener and taken
 * off with removeListener receive the PostListener callbacks.
 */
package app.core

import android.graphics.Bitmap

/**
 * Bookmark store; each call suspends and reports through a Result.
 */
interface PostRepository {
    suspend fun getPostById(id: Long): Result<BookmarkEntry?>

    /**
     * Stores imported links and returns the stored entries.
     */
    suspend fun getPosts(posts: List<LinkItemProvider.LinkItem>): Result<List<BookmarkEntry>>

    suspend fun deletePost(post: BookmarkEntry): Result<Unit>

    suspend fun getDrafts(): Result<List<BookmarkEntry>>

    /**
     * Creates a post from title, url, icon and icon url and returns the stored entry.
     */
    suspend fun createPost(title: String, url: String, thumbnail: Bitmap?, iconUrl: String?): Result<BookmarkEntry>

    suspend fun getPostByKey(key: String): Result<BookmarkEntry?>

    suspend fun getFavorites(): Result<List<BookmarkEntry>>

    suspend fun updatePost(post: BookmarkEntry): Result<Unit>

    fun addListener(listener: PostListener)

    fun removeListener(listener: PostListener)

    /**
     * Callbacks for loads and for individual additions, deletions and updates.
     */
    interface PostListener {
        fun onPostsLoaded(post: List<BookmarkEntry>)
        fun onPostAdded(post: BookmarkEntry)
        fun onPostDeleted(post: BookmarkEntry)
        fun onPostUpdated(post: BookmarkEntry)
    }
}
