/*
 * Defines the contract for a bookmark screen model. It covers changes to single bookmarks (add,
 * edit, remove) and clearing them all, importing from a Uri and exporting to one, and pause and
 * resume. The list is observed as LiveData wrapped in a Resource, and error, loading, progress,
 * selection, state and visibility each come as a separate ObservableState.
 */
package app.core;

import android.net.Uri;

import androidx.lifecycle.LiveData;

public interface BookmarkViewModel {
    /**
     * Export settings are fixed: every instance carries the XML mime type and the same suggested
     * file name, and nothing can be passed in to change them.
     */
    final class BookmarkExportFormat {
        public final String mimeType;
        public final String suggestedFileName;

        public BookmarkExportFormat() {
            this.mimeType = "text/xml";
            this.suggestedFileName = "T2S_Bookmarks.xml";
        }
    }

    void addBookmark(BookmarkEntry bookmarkEntry);

    void clear();

    void editBookmark(BookmarkEntry bookmarkEntry);

    void exportToUri(Uri uri);

    void loadFromUri(Uri uri);

    LiveData<Resource<BookmarkUiState>> observeBookmarks();

    ObservableState observeError();

    ObservableState observeLoading();

    ObservableState observeProgress();

    ObservableState observeSelection();

    ObservableState observeState();

    ObservableState observeVisible();

    void pause();

    void removeBookmark(BookmarkEntry bookmarkEntry);

    void resume();

    /**
     * Each of the four states has no fields, so observers can tell them apart only by type.
     */
    abstract class BookmarkUiState {

        public static final class Empty extends BookmarkUiState {
        }

        public static final class Failed extends BookmarkUiState {
        }

        public static final class Loading extends BookmarkUiState {
        }

        public static final class Ready extends BookmarkUiState {
        }
    }
}
