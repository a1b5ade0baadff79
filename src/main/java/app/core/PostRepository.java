package app.core;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Asynchronous post store; each method suspends on its continuation and reports through a
 * LoadResult.
 */
public interface PostRepository extends BrowserEventListener {
	Object getPost(long id, Continuation<? super LoadResult<BookmarkEntry>> continuation);

	Object importPosts(List<? extends PostData> items, Continuation<? super LoadResult<? extends List<BookmarkEntry>>> continuation);

	Object deletePost(BookmarkEntry post, Continuation<? super LoadResult<UnitValue>> continuation);

	Object getPosts(Continuation<? super LoadResult<? extends List<BookmarkEntry>>> continuation);

	/**
	 * Creates a post from title, url, icon and folder and returns the stored entry.
	 */
	Object createPost(String title, String url, Bitmap icon, String folder, Continuation<? super LoadResult<BookmarkEntry>> continuation);

	Object findPost(String key, Continuation<? super LoadResult<BookmarkEntry>> continuation);

	/**
	 * Reads cached posts, unlike getPosts.
	 */
	Object getPostsFromCache(Continuation<? super LoadResult<? extends List<BookmarkEntry>>> continuation);

	Object updatePost(BookmarkEntry post, Continuation<? super LoadResult<UnitValue>> continuation);

	/**
	 * Callbacks for loads and for individual additions, deletions and updates.
	 */
	public static interface PostListener{
		void onPostsLoaded(List<BookmarkEntry> post);
		void onPostAdded(BookmarkEntry post);
		void onPostDeleted(BookmarkEntry post);
		void onPostUpdated(BookmarkEntry post);
	}

}
