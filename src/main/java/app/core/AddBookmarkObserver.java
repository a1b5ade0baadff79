package app.core;

public final class AddBookmarkObserver extends CallbackBase {

    public final BookmarksFragment fragment;

    public AddBookmarkObserver(StateProvider stateProvider, StateProvider stateProvider1, BookmarksFragment fragment) {
        super(stateProvider1);
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        // Each event launches the picker only once.
        if (!resource.isConsumed()) {
            Object content = resource.getContent();
            resource.consume();
            BookmarkViewModel.BookmarkExportFormat exportFormat = (BookmarkViewModel.BookmarkExportFormat) content;
            // The export format supplies the picker's MIME type and suggested file name.
            this.fragment.openBookmarkLauncher.start(new FilePickerContract.FilePickerInput(exportFormat.mimeType, null, exportFormat.fileName), null);
        }
    }
}
