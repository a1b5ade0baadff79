package app.core;

import android.os.Bundle;

import eltatro.T2S.browser.bookmark.BookmarksManagerVMImpl;

/**
 * Bookmark manager screen. It turns one-shot view-model events into navigation, file pickers and
 * finishing the activity.
 */
public final class BookmarksFragment extends BaseFragment {

    public static final int MODE_DEFAULT = 0;
    public final LazyViewModel viewModel;
    public final DelegatingStarter openBookmarkLauncher;
    public final DelegatingStarter searchLauncher;

    public BookmarksFragment() {
        super();

        OwnerProvider ownerProvider = new OwnerProvider(this);
        // The view model is created lazily. Its store comes from this fragment through
        // OwnerProvider and ViewModelStoreProvider, so it is scoped to this fragment.
        viewModel = CoroutineUtils.newAsyncHolder(this, ReflectionHolder.getOrCreateKotlinClass(BookmarksManagerVMImpl.class), new ViewModelStoreProvider(ownerProvider), null);

        this.openBookmarkLauncher = (DelegatingStarter) registerLauncher(new OpenBookmarkCallback(this), new FilePickerContract());
        this.searchLauncher = (DelegatingStarter) registerLauncher(new SearchResultCallback(this, 0), new FilePickerContract2());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The getter names do not match the handlers. observeLoading opens a bookmark,
        // observeSelection shows the edit dialog, observeVisible starts export, observeState
        // starts search and observeProgress finishes.
        ObservableState selectedEvent = getViewModel().observeLoading();
        selectedEvent.observe(this, new BookmarkSelectedObserver(selectedEvent, selectedEvent, this));

        ObservableState bookmarkEvent = getViewModel().observeSelection();
        bookmarkEvent.observe(this, new BookmarkOpenObserver(bookmarkEvent, bookmarkEvent, this));

        ObservableState addBookmarkEvent = getViewModel().observeVisible();
        addBookmarkEvent.observe(this, new AddBookmarkObserver(addBookmarkEvent, addBookmarkEvent, this));

        ObservableState searchEvent = getViewModel().observeState();
        searchEvent.observe(this, new SearchObserver(searchEvent, searchEvent, this));

        ObservableState finishEvent = getViewModel().observeProgress();
        finishEvent.observe(this, new FinishObserver(finishEvent, finishEvent, this));
    }

    @Override
    public final ComposableContent4 createContent(ComposeHost host) {
        return new BookmarkPage(getViewModel());
    }

    /**
     * Each call goes through the lazy holder. The created model must implement BookmarkViewModel
     * or the cast throws.
     */
    public final BookmarkViewModel getViewModel() {
        return (BookmarkViewModel) this.viewModel.getValue();
    }
}
