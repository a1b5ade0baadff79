package app.core;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import eltatro.T2S.browser.bookmark.BookmarksManagerVMImpl;
import kotlin.jvm.internal.Reflection;

/**
 * Bookmark manager screen. It turns one-shot view-model events into navigation, file pickers and
 * finishing the activity.
 */
public final class BookmarksFragment extends BaseFragment {

    public static final int MODE_DEFAULT = 0;
    public final ViewModelLazy viewModel;
    public final ActivityResultLauncher<FilePickerContract.FilePickerInput> openBookmarkLauncher;
    public final ActivityResultLauncher<FilePickerContract2.Input> searchLauncher;

    public BookmarksFragment() {
        super();

        OwnerProvider ownerProvider = new OwnerProvider(this);
        // The view model is created lazily. Its store comes from this fragment through
        // OwnerProvider and StoreProvider, so it is scoped to this fragment.
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(BookmarksManagerVMImpl.class), new StoreProvider(ownerProvider), this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);

        // The export picker's file gets the bookmarks; the import picker's file is read into them.
        this.openBookmarkLauncher = registerForActivityResult(new FilePickerContract(), result -> {
            if (result instanceof Uri) {
                getViewModel().exportBookmarks((Uri) result);
            }
        });
        this.searchLauncher = registerForActivityResult(new FilePickerContract2(), uri -> {
            if (uri != null) {
                getViewModel().importBookmarks(uri);
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opening a bookmark returns it, editing shows the edit dialog, export and import start
        // their file pickers and finishing closes the screen.
        LiveData selectedEvent = getViewModel().getOpenEvents();
        selectedEvent.observe(this, new BookmarkSelectedObserver(selectedEvent, selectedEvent, this));

        LiveData bookmarkEvent = getViewModel().getAddedEvents();
        bookmarkEvent.observe(this, new BookmarkOpenObserver(bookmarkEvent, bookmarkEvent, this));

        LiveData addBookmarkEvent = getViewModel().getNonEmptyEvents();
        addBookmarkEvent.observe(this, new AddBookmarkObserver(addBookmarkEvent, addBookmarkEvent, this));

        LiveData searchEvent = getViewModel().getMimeTypeEvents();
        searchEvent.observe(this, new SearchObserver(searchEvent, searchEvent, this));

        LiveData finishEvent = getViewModel().getFinishEvents();
        finishEvent.observe(this, new FinishObserver(finishEvent, finishEvent, this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ComposeView view = new ComposeView(inflater.getContext());
        BookmarkPageKt.setScreen(view, new BookmarkPage(getViewModel()));
        return view;
    }

    /**
     * Each call goes through the lazy holder. The created model must implement
     * BookmarksManagerVM or the cast throws.
     */
    public final BookmarksManagerVM getViewModel() {
        return (BookmarksManagerVM) this.viewModel.getValue();
    }
}
